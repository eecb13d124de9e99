/*
 * Covers devices that need only the common permission checks. It lists types 1, 5, 8, 9 and,
 * conditionally, 15, and reports their state. It picks the window type for overlays by SDK level.
 * Requests are not overridden, so BasePermissionUtil handles all of them.
 */
package permission.vendor;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import permission.BasePermissionUtil;
import permission.PermissionHelper;

import java.util.HashSet;

public final class OverlayTypePermissionUtil extends BasePermissionUtil {

    @Override
    public final HashSet getPermissionTypes() {
        HashSet set = new HashSet();
        set.add(1);
        set.add(5);
        set.add(8);
        set.add(9);
        if (PermissionHelper.isType15Supported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public final int checkPermission(int permissionType, Context context) {
        // Type 1 is read from Settings.canDrawOverlays as 1 or 0. Types 5, 8, 9 and 15 are
        // delegated to PermissionHelper. Any other type reports 1.
        if (permissionType == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (permissionType == 5) {
            return PermissionHelper.checkType5(context);
        } else if (permissionType == 8) {
            return PermissionHelper.checkType8(context);
        } else if (permissionType == 9) {
            return PermissionHelper.checkType9(context);
        } else if (permissionType == 15) {
            return PermissionHelper.checkType15();
        }
        return 1;
    }

    /**
     * @return 悬浮窗使用的 WindowManager.LayoutParams.type，Android 8.0 起为 TYPE_APPLICATION_OVERLAY
     */
    @Override
    public final int getWindowType() {
        int windowType;
        // Android 8.0 and later no longer allow the older system window types for app overlays, so
        // the choice must follow the running SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        return windowType;
    }
}
