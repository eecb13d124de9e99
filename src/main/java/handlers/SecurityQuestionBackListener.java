package handlers;

import android.view.View;

import ora.lib.applock.ui.activity.SecurityQuestionActivity;

/** The security question screen's back button. */
public final class SecurityQuestionBackListener implements View.OnClickListener {
    public final SecurityQuestionActivity activity;

    public SecurityQuestionBackListener(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
