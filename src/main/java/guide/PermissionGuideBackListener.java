package guide;

import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;

/** The break-in alert camera guide's back button. */
public final class PermissionGuideBackListener implements View.OnClickListener {
    public final BreakInAlertPermissionGuideActivity activity;

    public PermissionGuideBackListener(BreakInAlertPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
