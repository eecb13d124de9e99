package junkfinder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cachemodel.ScannedPackage;

import cachescan.CacheScanner;

import clean.master.battery.antivirus.ora.R;

import junkcore.JunkScanner;

import junkmodel.JunkCategory;
import junkmodel.JunkItem;

/**
 * Finds the apps' caches through the cache scanner, one checked item per app. Without usage
 * access it gives one item that asks for it instead.
 */
public class PackageCacheJunkFinder {
    public final Context context;
    public final CacheScanner cacheScanner;

    public PackageCacheJunkFinder(Context context) {
        this.context = context.getApplicationContext();
        this.cacheScanner = new CacheScanner(this.context);
    }

    public final void find(final JunkCategory category) {
        if (JunkScanner.needUsageAccessPermission(context)) {
            JunkItem item = new JunkItem(JunkCategory.TYPE_APP_CACHE, context.getString(R.string.junk_category_app_cache));
            item.flags = JunkItem.FLAG_NEED_USAGE_ACCESS;
            category.items.add(item);
            return;
        }
        final PackageManager pm = context.getPackageManager();
        cacheScanner.scan(new CacheScanner.Callback() {
            @Override
            public void onSizeScanned(long size) {
            }

            @Override
            public void onItemFound(ScannedPackage scannedPackage) {
                JunkItem item = new JunkItem(JunkCategory.TYPE_APP_CACHE, getAppName(pm, scannedPackage.packageName));
                item.packageName = scannedPackage.packageName;
                item.paths.addAll(scannedPackage.paths);
                item.size = scannedPackage.junkSize.get();
                item.checked = true;
                category.items.add(item);
            }
        });
    }

    private static String getAppName(PackageManager pm, String packageName) {
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = info.loadLabel(pm);
            return label == null ? packageName : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
