package appsize;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sizes of installed apps, by package. With usage access the size is app + data + cache from
 * StorageStatsManager, else the APK's size. -2 means not known (yet).
 */
public final class AppSizeCache {
    public static final long UNKNOWN = -2;
    private static final AppSizeCache INSTANCE = new AppSizeCache();
    private final ConcurrentHashMap<String, Long> sizes = new ConcurrentHashMap<>();

    public static AppSizeCache getInstance() {
        return INSTANCE;
    }

    public long getAppSize(String packageName) {
        Long size = sizes.get(packageName);
        return size == null ? UNKNOWN : size;
    }

    /** Measures the app now and remembers its size. */
    public long computeAppSize(Context context, ApplicationInfo info) {
        long size = UNKNOWN;
        try {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageStats stats = manager.queryStatsForPackage(info.storageUuid, info.packageName, Process.myUserHandle());
            size = stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
        } catch (Exception e) {
            // No usage access (or no stats service): the APK size is what can be known.
        }
        if (size == UNKNOWN && info.sourceDir != null) {
            File apk = new File(info.sourceDir);
            if (apk.exists()) {
                size = apk.length();
            }
        }
        if (size != UNKNOWN) {
            sizes.put(info.packageName, size);
        }
        return size;
    }
}
