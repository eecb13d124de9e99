package applockui;

import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

/** Try: shows the fake "has stopped" message, as a disguised app would. */
public final class TryDisguiseClickListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public TryDisguiseClickListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.translationView.expand();
    }
}
