package task;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.OnePlusAntiKilledGuideDialogActivity;

import permission.vendor.MiuiPermissionUtil;
import permission.vendor.SamsungPermissionUtil;

/**
 * Vendor permission requests: kind picks the branch and the util that c must be; d is the
 * activity asking.
 */
public final class PermissionTask implements Runnable {
    public final int kind;
    public final Object c;
    public final Object d;

    public PermissionTask(int kind, Object c, Object d) {
        this.kind = kind;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        Activity activity = (Activity) d;
        switch (kind) {
            case 6:
                // MIUI: starting in the background (op 10021) is switched in the permission editor
                MiuiPermissionUtil.openPermissionEditor(activity, 34);
                return;
            case 7:
                // OnePlus: the anti-killed tutorial
                activity.startActivity(new Intent(activity, OnePlusAntiKilledGuideDialogActivity.class));
                return;
            case 8: {
                // Samsung: the app's notification settings, then the guide
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                try {
                    activity.startActivity(intent);
                    CommonGuideDialogActivity.startGuideByIndex(4, activity);
                } catch (Exception e) {
                    SamsungPermissionUtil.logger.error("Open notification settings failed", e);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
