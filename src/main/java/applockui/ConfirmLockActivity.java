package applockui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import applockcore.LockPasswordUtils;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import lock.LockHelper;

import ora.lib.applock.ui.view.PatternLockViewFixed;

/**
 * Confirms the app lock by pattern: the drawn pattern is checked against the stored hash.
 */
public class ConfirmLockActivity extends BaseConfirmLockActivity {
    public TextView messageText;
    public PatternLockViewFixed patternView;
    public ViewGroup fingerprintContainer;

    @Override
    public ViewGroup getFingerprintContainer() {
        return fingerprintContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_lock_pattern);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        configure.setBackClickListener(new ConfirmBackClickListener(this));
        configure.apply();

        messageText = findViewById(R.id.tv_message);
        messageText.setText(R.string.msg_draw_pattern_to_unlock);
        patternView = findViewById(R.id.pattern_view);
        final SharedPreferences preferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        patternView.setInStealthMode(preferences.getBoolean("hide_pattern_path_enabled", false));
        patternView.setOnPatternListener(new PatternLockViewFixed.OnPatternListener() {
            @Override
            public void onPatternDetected(String pattern) {
                if (LockPasswordUtils.checkPattern(pattern, preferences.getString("pattern_code_hash", null))) {
                    onConfirmSucceeded();
                    finish();
                } else {
                    patternView.setWrong(true);
                    messageText.setText(R.string.msg_wrong_pattern);
                    new LockHelper(ConfirmLockActivity.this).vibrateOnWrongEntry();
                }
            }
        });
        fingerprintContainer = findViewById(R.id.rl_fingerprint_container);
    }
}
