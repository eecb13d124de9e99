package cachescan;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.LinkedHashSet;
import java.util.Set;

import cachemodel.ScannedPackage;

import listener.ScanResultConsumer;

/**
 * Scans the cache of every installed app; each package with cache reaches the callback through
 * ScanResultConsumer (kind 1), its size first.
 */
public class CacheScanner {
    public interface Callback {
        void onSizeScanned(long size);

        void onItemFound(ScannedPackage scannedPackage);
    }

    public final Context context;
    public volatile boolean cancelled;

    public CacheScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void scan(Callback callback) {
        Set<String> packageNames = new LinkedHashSet<>();
        packageNames.add(context.getPackageName());
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            packageNames.add(app.packageName);
        }
        PackageScanner packageScanner = new PackageScanner(context);
        ScanResultConsumer consumer = new ScanResultConsumer(callback, 1);
        for (String packageName : packageNames) {
            if (cancelled) {
                return;
            }
            packageScanner.scan(packageName, consumer);
        }
    }
}
