package applockui;

import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

/** The disguise lock screen's back button. */
public final class DisguiseBackClickListener implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseBackClickListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
