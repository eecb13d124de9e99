package virusscan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import common.Logger;
import store.ScanDatabase;
import virusscantask.VirusScanTask;

/**
 * Realtime protection: while it is on (antivirus/is_realtime_monitor_enabled, default true), every
 * newly installed app is scanned and a virus opens the realtime alert.
 */
public final class AntivirusController {
    public static final Logger LOG = Logger.create(AntivirusController.class);
    private static volatile AntivirusController sInstance;

    public final Context context;
    private BroadcastReceiver packageReceiver;

    private AntivirusController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AntivirusController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AntivirusController.class) {
                if (sInstance == null) {
                    sInstance = new AntivirusController(context);
                }
            }
        }
        return sInstance;
    }

    public final boolean isRealtimeMonitorEnabled() {
        return context.getSharedPreferences("antivirus", Context.MODE_PRIVATE).getBoolean("is_realtime_monitor_enabled", true);
    }

    /**
     * Listens for installed packages from now on (a receiver registered at run time: Android 8+
     * delivers no PACKAGE_ADDED to manifest receivers). Call once the app process starts.
     */
    public final synchronized void startMonitor() {
        if (packageReceiver != null) {
            return;
        }
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                Uri data = intent.getData();
                // An update of an installed app comes with EXTRA_REPLACING: only new installs count
                if (data != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    onPackageAdded(data.getSchemeSpecificPart());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
    }

    /** Scans a newly installed app unless realtime protection is off or the app is ignored. */
    public final void onPackageAdded(String packageName) {
        if (packageName == null || packageName.equals(context.getPackageName()) || !isRealtimeMonitorEnabled()) {
            return;
        }
        if (new ScanDatabase(context).isIgnored(packageName)) {
            LOG.info("Ignored app installed, no scan: " + packageName);
            return;
        }
        LOG.info("Realtime scan of " + packageName);
        new VirusScanTask(context, packageName).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
