package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import common.Logger;

/**
 * App-level helpers: version and build facts, pauses, restarting the app, and count ranges for
 * analytics.
 */
public final class Delay {

    public static final Logger logger = Logger.create(Delay.class);

    /** Upper bounds of the ranges that toRangeString reports above 4. */
    private static final int[] RANGE_BOUNDS = {10, 20, 50, 100};

    private Delay() {
    }

    /** Blocks the calling thread for the time; an interrupt ends the pause early and is kept. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The app's version name, or null when it can't be read. */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? null : packageInfo.versionName;
    }

    /** The app's version code, or 0 when it can't be read. */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /** True when the running app was built debuggable. */
    public static boolean isDebugBuild() {
        Context context = currentApplication();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the developer door counts as opened while the user has not set it: in debug builds. */
    public static boolean isDeveloperDoorOpenedByDefault() {
        return isDebugBuild();
    }

    /** Closes every screen of the app and opens its launcher screen again in a new task. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            logger.error("No launch intent for " + activity.getPackageName(), null);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Puts a count in a range for analytics: 0 to 4 as they are, then "5-9", "10-19", "20-49",
     * "50-99" and "100+".
     */
    public static String toRangeString(int count) {
        if (count < 5) {
            return String.valueOf(count);
        }
        int lower = 5;
        for (int bound : RANGE_BOUNDS) {
            if (count < bound) {
                return lower + "-" + (bound - 1);
            }
            lower = bound;
        }
        return lower + "+";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("Fail to read package info", e);
            return null;
        }
    }

    // The application of this process, read from the framework so that no context has to be
    // handed in; null where it is not reachable.
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            logger.warn("Fail to get current application", e);
            return null;
        }
    }
}
