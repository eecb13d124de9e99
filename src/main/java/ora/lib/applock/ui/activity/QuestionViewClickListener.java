/*
 * Opens the question chooser when the question row of the security question screen is tapped. Each
 * click builds a fresh dialog and shows it with a fixed tag through showSafely.
 */
package ora.lib.applock.ui.activity;

import android.view.View;

public final class QuestionViewClickListener implements View.OnClickListener {

    public final SecurityQuestionActivity activity;

    public QuestionViewClickListener(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SecurityQuestionActivity.QuestionChooserDialog dialogFragment = new SecurityQuestionActivity.QuestionChooserDialog();
        dialogFragment.showSafely(activity, "ChooseQuestionsDialogFragment");
    }
}
