package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.sticky.ClickDispatcher;

import applockcore.LockPasswordUtils;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import mvp.Presenter;

import ora.lib.applock.ui.view.PatternLockViewFixed;

/**
 * Sets the lock pattern: draw it (4 dots or more), draw it again to confirm, then Confirm saves
 * it. Opened with "to_reset" from the settings; the first-run screen extends it.
 */
public class ChooseLockPatternActivity extends BaseActivity<Presenter> {
    public static final Logger LOG = Logger.create(ChooseLockPatternActivity.class);
    public static final int MIN_DOTS = 4;

    public PatternLockViewFixed patternView;
    public TextView messageText;
    public Button confirmButton;
    public String firstPattern;
    public String confirmedPattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lock_pattern);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        configure.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        configure.apply();

        messageText = findViewById(R.id.tv_message);
        messageText.setText(R.string.msg_draw_pattern);
        patternView = findViewById(R.id.pattern_view);
        SharedPreferences preferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        patternView.setInStealthMode(preferences.getBoolean("hide_pattern_path_enabled", false));
        patternView.setOnPatternListener(new PatternLockViewFixed.OnPatternListener() {
            @Override
            public void onPatternDetected(String pattern) {
                onPatternDrawn(pattern);
            }
        });
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new ClickDispatcher(this, 8));
        findViewById(R.id.tv_switch_lock_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPinSetup();
            }
        });
    }

    /** The first drawing is kept; the second must match it before Confirm is enabled. */
    public void onPatternDrawn(String pattern) {
        if (pattern.length() < MIN_DOTS) {
            messageText.setText(R.string.msg_pattern_too_short);
            patternView.setWrong(true);
            return;
        }
        if (firstPattern == null) {
            firstPattern = pattern;
            messageText.setText(R.string.msg_draw_pattern_again);
            patternView.clearPattern();
        } else if (firstPattern.equals(pattern)) {
            confirmedPattern = pattern;
            messageText.setText(R.string.msg_pattern_confirmed);
            confirmButton.setEnabled(true);
        } else {
            firstPattern = null;
            confirmedPattern = null;
            confirmButton.setEnabled(false);
            messageText.setText(R.string.msg_pattern_not_match);
            patternView.setWrong(true);
        }
    }

    public void handleButtonClick() {
        if (confirmedPattern != null) {
            savePattern(confirmedPattern);
        }
    }

    public void savePattern(String pattern) {
        LockPasswordUtils.savePattern(this, pattern);
        Toast.makeText(this, R.string.toast_password_saved, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void goToPinSetup() {
        Intent intent = new Intent(this, ChooseLockPinActivity.class);
        intent.putExtra("to_reset", getIntent().getBooleanExtra("to_reset", false));
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
