/*
 * Screen for resetting the App Lock password through a security question. onCreate shows the
 * question stored under "security_question" in the "app_lock" preferences and keeps the answer
 * field in answerInput. It then wires the back and confirm buttons to listeners that receive this
 * activity.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import base.BaseActivity;

import com.facebook.internal.h0_2;
import com.facebook.login.d_2;
import com.welvelix.common.ui.view.TitleBar;

public class AppLockResetPasswordActivity extends BaseActivity {
    public static final int defaultId = 0;
    public EditText answerInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_reset_password);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_reset_password);
        configure.setBackClickListener(new d_2(this, 6));
        configure.apply();

        TextView questionTV = findViewById(R.id.tv_question);
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // If there are no preferences or no stored question, the text view is given null and shows
        // as empty.
        String question = sharedPreferences == null ? null : sharedPreferences.getString("security_question", null);
        questionTV.setText(question);

        // The answer field is held in a field rather than a local, so it can still be read after
        // onCreate returns.
        answerInput = findViewById(R.id.et_answer);

        findViewById(R.id.btn_confirm).setOnClickListener(new h0_2(this, 5));
    }
}
