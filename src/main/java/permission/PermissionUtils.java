package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import common.Logger;

/**
 * Opens the system pages of the special accesses. Where showGuide is true the floating guide
 * (PermissionHelper.showGuide, sayWhat) is put over the settings page.
 */
public final class PermissionUtils {
    public static final Logger LOG = Logger.create(PermissionUtils.class);

    private PermissionUtils() {
    }

    public static void openAccessibilitySettings(Activity activity, boolean showGuide) {
        open(activity, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 0, showGuide);
    }

    public static void openNotificationAccessSettings(Activity activity, int sayWhat, boolean showGuide) {
        open(activity, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), sayWhat, showGuide);
    }

    public static void openOverlaySettings(Activity activity, int sayWhat, boolean showGuide) {
        open(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), sayWhat, showGuide);
    }

    /** All-files access from Android 11; the answer comes back to onActivityResult(requestCode). */
    public static void requestAllFilesAccess(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), requestCode);
        } catch (Exception e) {
            LOG.error("Open all files access settings failed", e);
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode);
        }
    }

    private static void open(Activity activity, Intent intent, int sayWhat, boolean showGuide) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.error("Open settings failed: " + intent.getAction(), e);
            PermissionHelper.openAppSettings(activity);
        }
        if (showGuide) {
            PermissionHelper.showGuide(activity, sayWhat, true);
        }
    }
}
