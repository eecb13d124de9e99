package usage;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

/**
 * Sends the user to grant usage access; the screen comes back by itself once it is granted.
 */
public final class UsageAccessHelper {
    public static final int REQUEST_CODE = 273;

    private UsageAccessHelper() {
    }

    public static void requestPermission(Activity activity) {
        PermissionRequestAutoCloseActivity.startForPermission(activity, "usage_stats", REQUEST_CODE);
    }
}
