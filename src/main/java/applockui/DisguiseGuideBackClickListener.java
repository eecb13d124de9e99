package applockui;

import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

/** The disguise lock guide's back button: the same as the back key. */
public final class DisguiseGuideBackClickListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseGuideBackClickListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
