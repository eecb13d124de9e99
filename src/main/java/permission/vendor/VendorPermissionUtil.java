/*
 * Covers the devices that this permission util class is chosen for. It lists their numeric
 * permission types and reports which ones can be read. It starts helpers for types 1, 6, 4 and 2
 * and leaves all other requests to BasePermissionUtil.
 */
package permission.vendor;

import android.app.Activity;
import android.content.Context;

import com.applovin.exoplayer2.b.d0_2;
import com.applovin.exoplayer2.runnables.MultiTaskRunnable;
import com.applovin.exoplayer2.m.q_2;

import guide.PermissionGuideParam;
import common.Logger;
import permission.BasePermissionUtil;
import permission.PermissionHelper;

import java.util.HashSet;

/**
 * 国内很多定制型安卓手机中有定制的权限页面，可以在其中引导用户打开权限开关.
 */

public final class VendorPermissionUtil extends BasePermissionUtil {
    public static final Logger logger = Logger.create(VendorPermissionUtil.class);

    @Override
    public final HashSet getPermissionTypes() {
        // Types 1, 6, 4, 2, 5, 8 and 9 are always listed. Type 15 is listed only when
        // PermissionHelper.isType15Supported() is true.
        HashSet set = new HashSet();
        set.add(1);
        set.add(6);
        set.add(4);
        set.add(2);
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
        // Types 1, 6, 4 and 2 are not queried and all report -1. Type 1 is included here even
        // though some other vendor classes read it through Settings.canDrawOverlays. Any type not
        // named reports 1.
        if (permissionType == 1) {
            return -1;
        } else if (permissionType == 6) {
            return -1;
        } else if (permissionType == 4) {
            return -1;
        } else if (permissionType == 2) {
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
        return 1;
    }

    @Override
    public final void requestPermission(final Activity activity, PermissionGuideParam permissionGuideParam) {
        // Each branch for types 1, 6, 4 and 2 runs its helper synchronously on the caller's
        // thread. Listed types 5, 8, 9 and 15 reach the base class.
        int permissionType = permissionGuideParam.type;
        if (permissionType == 1) {
            new androidx.core.content.res.a_2(8, this, activity).run();
        } else if (permissionType == 6) {
            new d0_2(8, this, activity).run();
        } else if (permissionType == 4) {
            new MultiTaskRunnable(8, this, activity).run();
        } else if (permissionType == 2) {
            new q_2(15, this, activity).run();
        } else {
            super.requestPermission(activity, permissionGuideParam);
        }

    }
}
