package checker;

import android.app.Activity;
import android.content.Context;

import analytics.Analytics;

import java.util.HashMap;

import permission.PermissionHelper;

import usage.UsageAccessHelper;

/**
 * Permission checks shared by the feature screens, and the permission objects they fetch once
 * from PermissionManager and keep here.
 */
public final class NotificationCleanChecker {
    /** Float window permission (type 1), used by app lock. */
    public static PermissionChecker floatWindowHelper;
    public static PermissionChecker permissionChecker;
    public static PermissionChecker configStore;
    /** Notification access (type 5). */
    public static PermissionChecker notificationPermission;
    /** All-files access (type 15). */
    public static PermissionChecker checker;

    private NotificationCleanChecker() {
    }

    public static boolean hasUsageAccess(Context context) {
        return PermissionHelper.getUsageAccessStatus(context) == 1;
    }

    /**
     * Notification clean reads notifications through its listener, which needs notification
     * access.
     */
    public static boolean isNotificationCleanEnabled(Context context) {
        return PermissionHelper.checkType5(context) == 1;
    }

    /**
     * Whether the app may post notifications.
     */
    public static boolean hasPermission(Context context) {
        return PermissionHelper.checkType9(context) == 1;
    }

    /**
     * Opens the usage access settings that the traffic and usage screens need.
     */
    public static void openSettings(Activity activity) {
        UsageAccessHelper.requestPermission(activity);
    }

    /**
     * Logs whether the user granted a permission after being sent to grant it.
     */
    public static void logResult(String permission, boolean granted) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", granted ? "success" : "failed");
        Analytics.getInstance().logEvent("PER_" + permission, params);
    }

    /**
     * Reads a permission's state when its result is logged.
     */
    public interface ResultSource {
        boolean getResult();
    }
}
