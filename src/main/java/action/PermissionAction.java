package action;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import permission.PermissionHelper;
import permission.vendor.MiuiPermissionUtil;
import permission.vendor.OnePlusPermissionUtil;

/**
 * Vendor permission requests: kind picks the branch and the util that c must be; d is the
 * activity asking.
 */
public final class PermissionAction implements Runnable {
    public final int kind;
    public final Object c;
    public final Object d;

    public PermissionAction(int kind, Object c, Object d) {
        this.kind = kind;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        Activity activity = (Activity) d;
        switch (kind) {
            case 10:
                // MIUI: home screen shortcuts are switched in the permission editor
                MiuiPermissionUtil.openPermissionEditor(activity, 35);
                return;
            case 11:
                // OnePlus: background running is under battery optimization
                try {
                    activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                } catch (Exception e) {
                    OnePlusPermissionUtil.logger.error("Open battery optimization failed", e);
                    PermissionHelper.openAppSettings(activity);
                }
                CommonGuideDialogActivity.startGuideByIndex(128, activity);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
