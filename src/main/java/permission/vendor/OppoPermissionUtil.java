/*
 * Handles ColorOS devices in the permission guide. The constructor parses the
 * ro.build.version.opporom property once into the supported flag. The overridden methods list this
 * vendor's permission types and report their state. They start vendor helpers for types 1, 2, 4
 * and 7 and pass every other request to BasePermissionUtil.
 */
package permission.vendor;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.applovin.exoplayer2.b.d0_2;
import com.applovin.exoplayer2.runnables.MultiTaskRunnable;
import com.applovin.exoplayer2.m.q_2;

import guide.PermissionGuideParam;
import common.Logger;
import permission.BasePermissionUtil;
import permission.PermissionHelper;
import rom.RomUtils;
import utils.DeviceUtils;

import java.util.HashSet;

/**
 * 国内很多定制型安卓手机中有定制的权限页面，可以在其中引导用户打开权限开关.
 */

public final class OppoPermissionUtil extends BasePermissionUtil {
    public static final Logger logger = new Logger("OppoPermissionUtil");

    /**
     * Set once in the constructor and final, so an existing instance never sees a later change to
     * the property.
     */
    public final boolean supported;

    public OppoPermissionUtil() {
        supported = isOppoVersionGreaterOrEqualsV3();
    }

    /**
     * 根据系统属性 ro.build.version.opporom 解析的版本号判断 ColorOS 版本是否满足要求.
     */
    private static boolean isOppoVersionGreaterOrEqualsV3() {
        boolean result = false;
        try {
            // The property is lowercased, every "v" is removed and the rest is split on dots. For
            // example, "V3.0.1" becomes ["3", "0", "1"].
            String oppoRomVersion = DeviceUtils.getSystemProperty("ro.build.version.opporom").toLowerCase().replace("v", "");
            String[] splitVersions = oppoRomVersion.split("\\.");
            boolean decided = false;
            // The loop compares only the major and minor parts. "V5.2" stops at i=0 with true,
            // "V2.1" stops at i=0 with false, and "V3.1" stops at i=1 with true.
            for (int i = 0; i < splitVersions.length; i++) {
                int version = Integer.valueOf(splitVersions[i]);
                if (i == 0) {
                    // 大版本，判断 v3
                    if (version == 3) {
                        continue;
                    } else if (version > 3) {
                        result = true;
                    }
                    decided = true;
                    break;
                } else if (i == 1) {
                    // 小版本，为 0 时继续判断
                    if (version == 0) {
                        continue;
                    }
                    result = version > 0;
                    decided = true;
                    break;
                }
            }
            // This is reached only when the major part is 3 and the minor part is 0 or absent.
            // "V3" and "V3.0" give true, "V3.0.0" gives false because its third part is 0, and
            // "V3.0.1" gives true. Parts after the third are never read.
            if (!decided) {
                result = !(splitVersions.length > 2 && Integer.valueOf(splitVersions[2]) <= 0);
            }
        } catch (Exception e) {
            // A non-numeric part, or any failure while reading the property, lands here with
            // result still false. The error is logged through RomUtils' logger, not this class's.
            RomUtils.logger.d(null, e);
        }
        return result;
    }

    @Override
    public final HashSet getPermissionTypes() {
        // Types 1, 2, 4, 7, 8, 5 and 9 are always listed. Type 15 is listed only when
        // PermissionHelper.isType15Supported() is true.
        HashSet set = new HashSet();
        set.add(1);
        set.add(2);
        set.add(4);
        set.add(7);
        set.add(8);
        set.add(5);
        set.add(9);
        if (PermissionHelper.isType15Supported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public final int checkPermission(final int permissionType, Context context) {
        // Because value starts at 1, any type not named below reports 1. Types 2, 4 and 7 report
        // -1.
        int value = 1;
        if (permissionType == 1) {
            value = Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (permissionType == 2) {
            value = -1;
        } else if (permissionType == 4) {
            value = -1;
        } else if (permissionType == 5) {
            value = PermissionHelper.checkType5(context);
        } else if (permissionType == 7) {
            value = -1;
        } else if (permissionType == 8) {
            value = PermissionHelper.checkType8(context);
        } else if (permissionType == 9) {
            value = PermissionHelper.checkType9(context);
        } else if (permissionType == 15) {
            value = PermissionHelper.checkType15();
        }
        return value;
    }

    @Override
    public final void requestPermission(final Activity activity, PermissionGuideParam permissionGuideParam) {
        // Each custom branch runs its helper synchronously on the caller's thread. Listed types 5,
        // 8, 9 and 15 go to the base class.
        int permissionType = permissionGuideParam.type;
        if (permissionType == 1) {
            new d0_2(7, this, activity).run();
        } else if (permissionType == 2) {
            new MultiTaskRunnable(7, this, activity).run();
        } else if (permissionType == 4) {
            new q_2(14, this, activity).run();
        } else if (permissionType == 7) {
            new androidx.constraintlayout.motion.widget.a_2(11, this, activity).run();
        } else {
            super.requestPermission(activity, permissionGuideParam);
        }

    }
}
