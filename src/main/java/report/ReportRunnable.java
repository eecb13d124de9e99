package report;

import android.content.Context;
import android.os.Build;

import analytics.Analytics;

import java.util.concurrent.TimeUnit;

import state.AppState;

import util.MapUtils;

/**
 * The "DR" report: sends the days since install, the app version and the Android version as one
 * analytics event. The main presenter runs it at most once per remote-config interval.
 */
public final class ReportRunnable implements Runnable {
    public final Context context;

    public ReportRunnable(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final void run() {
        long installTime = AppState.getFirstInstallTime(context);
        long days = installTime <= 0 ? 0 : TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTime);
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            ReportManager.logger.error("Cannot read the version", e);
            versionName = "";
        }
        ReportManager.logger.debug("DR, days since install: " + days);
        Analytics.getInstance().logEvent("DR", MapUtils.mapOf("days_since_install", String.valueOf(days),
                "version", String.valueOf(versionName), "os", String.valueOf(Build.VERSION.SDK_INT)));
    }
}
