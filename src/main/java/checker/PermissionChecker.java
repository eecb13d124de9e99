package checker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import common.Logger;

import permission.PermissionHelper;

/**
 * One special permission, picked by its type: 1 float window, 5 notification access, 8 usage
 * access, 9 notifications, 15 all-files access.
 */
public final class PermissionChecker {
    public static final Logger LOG = Logger.create(PermissionChecker.class);

    public final int type;

    public PermissionChecker(int type) {
        this.type = type;
    }

    /**
     * 1 when granted, 0 when not, -1 when this Android version has no such setting (then
     * isPermissionGranted answers).
     */
    public int getPermissionState(Context context) {
        switch (type) {
            case 1:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return -1;
                }
                return Settings.canDrawOverlays(context) ? 1 : 0;
            case 5:
                return PermissionHelper.checkType5(context);
            case 8:
                return PermissionHelper.checkType8(context);
            case 9:
                return PermissionHelper.checkType9(context);
            case 15:
                return PermissionHelper.checkType15();
            default:
                return -1;
        }
    }

    /**
     * The answer where getPermissionState gives -1: before Android 6.0 the float window is granted
     * at install, and before Android 11 file access is the storage permission.
     */
    public boolean isPermissionGranted(Context context) {
        int state = getPermissionState(context);
        if (state != -1) {
            return state == 1;
        }
        if (type == 15) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return type == 1;
    }

    /**
     * Takes the user to the settings screen that grants this permission.
     */
    public void request(Activity activity) {
        switch (type) {
            case 1:
                PermissionRequestAutoCloseActivity.startForPermission(activity, "float_window", type);
                return;
            case 5:
                try {
                    activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    // The guide follows once the settings screen is up
                    new Handler(Looper.getMainLooper()).postDelayed(new androidx.constraintlayout.helper.widget.a_2(activity, 8), 200L);
                } catch (Exception e) {
                    LOG.error("Open notification access settings failed", e);
                }
                return;
            case 8:
                PermissionRequestAutoCloseActivity.startForPermission(activity, "usage_stats", type);
                return;
            case 9:
                PermissionRequestAutoCloseActivity.startForPermission(activity, "enable_notification", type);
                return;
            case 15:
                if (PermissionHelper.isType15Supported()) {
                    PermissionRequestAutoCloseActivity.startForPermission(activity, "manage_all_file", type);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, type);
                }
                return;
            default:
                PermissionHelper.openAppSettings(activity);
        }
    }

    /**
     * Asks for the permission only when it isn't granted yet.
     */
    public void check(Activity activity) {
        if (!isPermissionGranted(activity)) {
            request(activity);
        }
    }
}
