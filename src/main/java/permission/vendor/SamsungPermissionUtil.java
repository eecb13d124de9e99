/*
 * Handles Samsung devices in the permission guide. It lists which numeric permission types apply
 * and reports their state. It routes types 3 and 9 to Samsung-specific helpers and everything else
 * to BasePermissionUtil.
 */
package permission.vendor;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import guide.PermissionGuideParam;
import common.Logger;
import permission.BasePermissionUtil;
import permission.PermissionHelper;
import task.PermissionTask;

import java.util.HashSet;

/**
 * 国内很多定制型安卓手机中有定制的权限页面，可以在其中引导用户打开权限开关.
 */

public final class SamsungPermissionUtil extends BasePermissionUtil {
    public static final Logger logger = new Logger("SamsungPermissionUtil");

    public SamsungPermissionUtil() {
    }

    @Override
    public final HashSet getPermissionTypes() {
        // Types 1, 5, 3, 8 and 9 are always listed. Type 15 is added only when
        // PermissionHelper.isType15Supported() is true.
        HashSet set = new HashSet();
        set.add(1);
        set.add(5);
        set.add(3);
        set.add(8);
        set.add(9);
        if (PermissionHelper.isType15Supported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public final int checkPermission(int permissionType, Context context) {
        if (permissionType == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else {
            // Type 3 is not queried and reports -1. A type matched by no branch falls through to
            // the final return of 1.
            if (permissionType == 3) {
                return -1;
            } else if (permissionType == 5) {
                return PermissionHelper.checkType5(context);
            } else if (permissionType == 8) {
                return PermissionHelper.checkType8(context);
            } else if (permissionType == 9) {
                return PermissionHelper.checkType9(context);
            } else if (permissionType == 15) {
                return PermissionHelper.checkType15();
            }
        }
        return 1;
    }

    @Override
    public final void requestPermission(final Activity activity, PermissionGuideParam permissionGuideParam) {
        int permissionType = permissionGuideParam.type;
        // Type 9 is checked through PermissionHelper but requested through a Samsung task run
        // synchronously. Listed types 1, 5, 8 and 15 go to the base class.
        if (permissionType == 3) {
            new androidx.browser.trusted.h_2(11, this, activity).run();
        } else if (permissionType == 9) {
            new PermissionTask(8, this, activity).run();
        } else {
            super.requestPermission(activity, permissionGuideParam);
        }
    }
}
