package guide;

import android.content.Intent;
import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;
import ora.lib.applock.ui.activity.EnableCameraPermissionTipDialogActivity;

import permissionguide.PermissionHelper;

/**
 * Enable on the break-in alert camera guide: asks for the camera; once granted, alerts are turned
 * on and the list opens, else the tip tells how to allow it in the settings.
 */
public final class PermissionGuideEnableListener implements View.OnClickListener {
    public final BreakInAlertPermissionGuideActivity activity;

    public PermissionGuideEnableListener(BreakInAlertPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.permissionGuideHelper.hasPermissions(activity.cameraPermissions)) {
            BreakInAlertPermissionGuideActivity.finishGuideAndOpenList(activity);
            return;
        }
        activity.permissionGuideHelper.requestPermissions(activity.cameraPermissions, new PermissionHelper.Callback() {
            @Override
            public void setPermissionGranted(boolean granted) {
                if (granted) {
                    BreakInAlertPermissionGuideActivity.finishGuideAndOpenList(activity);
                } else {
                    activity.startActivity(new Intent(activity, EnableCameraPermissionTipDialogActivity.class));
                }
            }
        }, false);
    }
}
