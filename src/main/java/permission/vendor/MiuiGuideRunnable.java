package permission.vendor;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import permission.PermissionHelper;

/**
 * MIUI requests: kind 0 the float window (permission editor, guide 32); kind 1 background running
 * (the battery saver's per-app page, guide 37).
 */
public final class MiuiGuideRunnable implements Runnable {
    public final MiuiPermissionUtil util;
    public final FragmentActivity activity;
    public final int kind;

    public MiuiGuideRunnable(MiuiPermissionUtil util, FragmentActivity activity, int kind) {
        this.util = util;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MiuiPermissionUtil.openPermissionEditor(activity, 32);
                return;
            case 1: {
                Intent intent = new Intent("miui.intent.action.HIDDEN_APPS_CONFIG_ACTIVITY");
                intent.putExtra("package_name", activity.getPackageName());
                intent.putExtra("package_label", activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    MiuiPermissionUtil.logger.error("Open MIUI battery saver failed", e);
                    PermissionHelper.openAppSettings(activity);
                }
                CommonGuideDialogActivity.startGuideByIndex(37, activity);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
