package permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import common.Logger;

/**
 * Static checks and requests for the special permissions that Android grants on its settings
 * screens. The checkTypeN methods answer 1 when granted, 0 when not, and -1 when the permission
 * does not exist on this version.
 */
public final class PermissionHelper {
    public static final Logger LOG = Logger.create(PermissionHelper.class);

    private PermissionHelper() {
    }

    /**
     * Below Android 6.0 there is no battery optimization, so every app counts as exempt.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Asks the system to exempt this app from battery optimization. The answer comes back to the
     * activity's onActivityResult with requestCode.
     */
    public static void requestIgnoreBatteryOptimizations(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Devices without the request dialog get the full optimization list instead
            LOG.error("Request ignore battery optimizations failed", e);
            try {
                activity.startActivityForResult(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), requestCode);
            } catch (Exception e2) {
                LOG.error(null, e2);
            }
        }
    }

    /**
     * Usage access: 1 when granted, 0 when not, -1 when the app ops service is missing.
     */
    public static int getUsageAccessStatus(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
            return -1;
        }
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // MODE_DEFAULT leaves the answer to the PACKAGE_USAGE_STATS permission
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        }
        return mode == AppOpsManager.MODE_ALLOWED ? 1 : 0;
    }

    /**
     * Sends the user to the float window (draw over other apps) settings of this app, with the
     * guide on top when showGuide is true.
     */
    public static void setGranted(Activity activity, boolean showGuide) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (Exception e) {
            LOG.error("Open float window settings failed", e);
            openAppSettings(activity);
        }
        if (showGuide) {
            showGuide(activity, 3, true);
        }
    }

    /**
     * Opens the guide dialog for sayWhatIndex over the current screen.
     */
    public static void showGuide(Activity activity, int sayWhatIndex, boolean showTipIndicator) {
        Intent intent = new Intent(activity, CommonGuideDialogActivity.class);
        intent.putExtra("SayWhat", sayWhatIndex);
        intent.putExtra("ShowTipIndicator", showTipIndicator);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Type 15, all-files access, exists from Android 11.
     */
    public static boolean isType15Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Type 5: notification access, which lets the notification listener bind.
     */
    public static int checkType5(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName()) ? 1 : 0;
    }

    /**
     * Type 8: usage access.
     */
    public static int checkType8(Context context) {
        return getUsageAccessStatus(context);
    }

    /**
     * Type 9: posting notifications.
     */
    public static int checkType9(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    /**
     * Type 15: all-files access.
     */
    public static int checkType15() {
        if (!isType15Supported()) {
            return -1;
        }
        return Environment.isExternalStorageManager() ? 1 : 0;
    }
}
