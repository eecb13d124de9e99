package junkcore;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import common.Logger;

import junkfinder.ApkJunkFinder;
import junkfinder.PackageCacheJunkFinder;

import junkmodel.JunkCategory;
import junkmodel.JunkItem;
import junkmodel.JunkScanResult;

import junkutil.JunkCleanUtils;

import permission.PermissionHelper;

/**
 * Finds the junk on the device: app caches (once usage access is granted), folders left in
 * Android/data and Android/obb by uninstalled apps, and APK, temp and log files on shared storage.
 * Runs on the caller's thread and reports its progress in percent.
 */
public class JunkScanner {
    public interface Listener {
        void onScanProgress(int percent);
    }

    public static final Logger logger = Logger.create(JunkScanner.class);
    private static final int MAX_DEPTH = 8;

    public final Context context;
    public volatile boolean cancelled;
    private volatile PackageCacheJunkFinder cacheFinder;

    public JunkScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    /** App caches are measured only with usage access from Android 8 on. */
    public static boolean needUsageAccessPermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PermissionHelper.getUsageAccessStatus(context) != 1;
    }

    public final void cancel() {
        cancelled = true;
        if (cacheFinder != null) {
            cacheFinder.cacheScanner.cancelled = true;
        }
    }

    public final JunkScanResult scan(Listener listener) {
        JunkScanResult result = new JunkScanResult();
        listener.onScanProgress(0);
        cacheFinder = new PackageCacheJunkFinder(context);
        if (cancelled) {
            cacheFinder.cacheScanner.cancelled = true;
        }
        cacheFinder.find(result.getCategory(JunkCategory.TYPE_APP_CACHE));
        listener.onScanProgress(30);
        File root = Environment.getExternalStorageDirectory();
        scanResidualFiles(result.getCategory(JunkCategory.TYPE_RESIDUAL_FILES), new File(root, "Android/data"));
        scanResidualFiles(result.getCategory(JunkCategory.TYPE_RESIDUAL_FILES), new File(root, "Android/obb"));
        listener.onScanProgress(40);

        List<JunkFinderWithPattern> finders = new ArrayList<>();
        finders.add(new ApkJunkFinder(context));
        finders.add(new JunkFinderWithPattern(JunkCategory.TYPE_TEMP_FILES, ".tmp", ".temp"));
        finders.add(new JunkFinderWithPattern(JunkCategory.TYPE_LOG_FILES, ".log"));
        File[] children = root.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length && !cancelled; i++) {
                // Android/ holds app folders, already handled above.
                if (!children[i].getName().equals("Android")) {
                    walk(children[i], finders, result, 1);
                }
                listener.onScanProgress(40 + (i + 1) * 60 / children.length);
            }
        }
        listener.onScanProgress(100);
        logger.debug("Junk scanned, total size: " + result.getTotalSize());
        return result;
    }

    private void scanResidualFiles(JunkCategory category, File parent) {
        File[] dirs = parent.listFiles();
        if (dirs == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        for (File dir : dirs) {
            String packageName = dir.getName();
            if (!dir.isDirectory() || packageName.startsWith(".") || JunkCleanUtils.isInstalled(pm, packageName)) {
                continue;
            }
            String appName = PackageNameController.getInstance(context).getAppName(packageName);
            JunkItem item = new JunkItem(JunkCategory.TYPE_RESIDUAL_FILES, appName == null ? packageName : appName);
            item.packageName = packageName;
            item.paths.add(dir.getAbsolutePath());
            item.size = JunkCleanUtils.getSize(dir);
            item.checked = true;
            category.items.add(item);
        }
    }

    private void walk(File file, List<JunkFinderWithPattern> finders, JunkScanResult result, int depth) {
        if (cancelled) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null || depth >= MAX_DEPTH) {
                return;
            }
            for (File child : children) {
                walk(child, finders, result, depth + 1);
            }
            return;
        }
        for (JunkFinderWithPattern finder : finders) {
            if (finder.matches(file)) {
                result.getCategory(finder.type).items.add(finder.createItem(file));
                return;
            }
        }
    }
}
