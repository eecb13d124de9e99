/*
 * Screen for setting the security question and answer used by app lock. onCreate takes the
 * question from the "app_lock" preferences, or falls back to the first entry of the questions
 * array. It fills the answer by decrypting the stored value with AppLockConfig.answerKey. Tapping
 * the question row opens QuestionChooserDialog, and picking a question there replaces the question
 * text and clears the answer. Save, back and skip are handled by listeners that each receive this
 * activity.
 */
package ora.lib.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clean.master.battery.antivirus.ora.R;

import com.facebook.login.d_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import core.AppLockConfig;

import crypto.CryptoUtils;

import handlers.SecurityQuestionBackListener;
import handlers.SecurityQuestionSaveListener;

public class SecurityQuestionActivity extends AppLockBaseActivity {
    public static final int DEFAULT_QUESTION_INDEX = 0;
    public TextView questionText;
    public EditText answerInput;
    /**
     * Set from the "intent_is_init_app_lock" extra. When true, onCreate makes the skip button
     * visible; otherwise it keeps its layout visibility.
     */
    public boolean isInitAppLock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_security_question);
        final Intent i = this.getIntent();
        isInitAppLock = i.getBooleanExtra("intent_is_init_app_lock", false);
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_set_security_question);
        configure.setBackClickListener(new SecurityQuestionBackListener(this));
        configure.apply();
        View questionLayout = this.findViewById(R.id.v_question);
        questionLayout.setOnClickListener(new QuestionViewClickListener(this));
        questionText = (TextView) this.findViewById(R.id.tv_question);
        SharedPreferences questionPreferences = this.getSharedPreferences("app_lock", MODE_PRIVATE);
        // A stored question is shown as it was saved, even if it is not in the current questions
        // array; in that case the chooser checks no item.
        String question = questionPreferences == null ? null : questionPreferences.getString("security_question", null);
        if (question == null) {
            question = this.getResources().getStringArray(R.array.retrieve_pwd_questions)[0];
        }
        questionText.setText(question);
        answerInput = (EditText) this.findViewById(R.id.et_answer);
        SharedPreferences answerPreferences = this.getSharedPreferences("app_lock", MODE_PRIVATE);
        String encryptedAnswer = answerPreferences == null ? null : answerPreferences.getString("encrypted_security_answer", null);
        // Decryption runs only on a non-empty stored value; a missing or empty one gives null,
        // which leaves the answer field empty.
        String answer = !TextUtils.isEmpty(encryptedAnswer) ? CryptoUtils.decrypt(AppLockConfig.answerKey, encryptedAnswer) : null;
        answerInput.setText(answer);
        View saveButton = this.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new SecurityQuestionSaveListener(this));
        TextView skipButton = (TextView) this.findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(new d_2(this, 8));
        if (isInitAppLock) {
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single-choice list of the questions from retrieve_pwd_questions, shown over
     * SecurityQuestionActivity.
     */
    public static class QuestionChooserDialog extends ThinkDialogFragment<SecurityQuestionActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = this.getContext();
            String[] questions = context.getResources().getStringArray(R.array.retrieve_pwd_questions);
            List<ThinkDialogFragment.ListItem> menuItems = new ArrayList<>(questions.length);
            SecurityQuestionActivity host = (SecurityQuestionActivity) this.getActivity();
            // The host's current question text decides which item is checked. With no host or no
            // text view, no item is checked.
            String currentQuestion = host == null || host.questionText == null ? null : host.questionText.getText().toString();
            for (String question : questions) {
                ThinkDialogFragment.ListItem item = new ThinkDialogFragment.ListItem(question);
                // Matching is by exact string equality, so a stored question that differs in any
                // character checks nothing.
                item.checked = question.equals(currentQuestion);
                menuItems.add(item);
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getContext());
            builder.setTitle(R.string.question);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    SecurityQuestionActivity activity = (SecurityQuestionActivity) QuestionChooserDialog.this.getActivity();
                    if (activity != null) {
                        // which is the tapped position, and it indexes menuItems, which was built
                        // in the same order as the questions array.
                        String chosenQuestion = menuItems.get(which).text.toString();
                        activity.questionText.setText(chosenQuestion);
                        activity.answerInput.requestFocus();
                        // Clearing the answer stops an answer typed for the old question from
                        // being saved under the new one. Focus moves to the field so the new
                        // answer can be typed at once.
                        activity.answerInput.setText(null);
                    }
                    // The dialog is dismissed even when the host activity is gone and nothing was
                    // updated.
                    QuestionChooserDialog.this.dismiss();
                }
            };
            builder.listItems = menuItems;
            builder.listItemClickListener = listener;
            return builder.create();
        }
    }
}
