package ora.lib.applock.ui.view;

import android.content.Context;

import ora.lib.applock.business.lockingscreen.AppLockingActivity;

/**
 * What OK on the fake "has stopped" message does: the lock screen closes (owner.controller) and
 * the home screen shows (target).
 */
public final class FakeForceStopDialogCallback implements FakeForceStopDialogView.Callback {
    public final AppLockingActivity owner;
    public final Context target;

    public FakeForceStopDialogCallback(AppLockingActivity owner, Context target) {
        this.owner = owner;
        this.target = target;
    }
}
