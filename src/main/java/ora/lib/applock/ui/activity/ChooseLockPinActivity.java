package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import applockcore.LockPasswordUtils;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import dialpad.DialPadStyle;

import mvp.Presenter;

import ora.lib.applock.ui.view.DialView;

/**
 * Sets the lock PIN: enter it (4 digits or more) and press Next, enter it again and press Confirm
 * to save it. Opened with "to_reset" from the settings; the first-run screen extends it.
 */
public class ChooseLockPinActivity extends BaseActivity<Presenter> {
    public static final Logger LOG = Logger.create(ChooseLockPinActivity.class);
    public static final int MIN_DIGITS = 4;
    public static final int KEY_DELETE = 257;

    public EditText pinEditText;
    public TextView messageText;
    public Button confirmButton;
    public String firstPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lock_pin);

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
        messageText.setText(R.string.msg_enter_pin);
        pinEditText = findViewById(R.id.passwordEntry);
        DialView dialView = findViewById(R.id.dialpad);
        DialView.KeyConfig leftKey = new DialView.KeyConfig();
        leftKey.keyCode = -1;
        DialView.KeyConfig rightKey = new DialView.KeyConfig();
        rightKey.keyCode = KEY_DELETE;
        rightKey.iconRes = R.drawable.ic_dial_delete;
        rightKey.showLabel = false;
        dialView.setup(new DialPadStyle(getColor(R.color.icon_strong), getColor(R.color.icon_medium)),
                leftKey, rightKey, false);
        dialView.setOnDialPadListener(new DialView.OnDialPadListener() {
            @Override
            public void onDialKeyPressed(int keyCode) {
                String text = pinEditText.getText().toString();
                if (keyCode == KEY_DELETE) {
                    if (text.length() > 0) {
                        pinEditText.setText(text.substring(0, text.length() - 1));
                    }
                } else {
                    pinEditText.setText(text + keyCode);
                }
            }
        });
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setText(R.string.next);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleButtonClick();
            }
        });
        findViewById(R.id.tv_switch_lock_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPatternSetup();
            }
        });
    }

    /** Next keeps the first entry; Confirm saves it when the second entry matches. */
    public void handleButtonClick() {
        String pin = pinEditText.getText().toString();
        if (pin.length() < MIN_DIGITS) {
            messageText.setText(R.string.msg_pin_too_short);
            return;
        }
        pinEditText.setText("");
        if (firstPin == null) {
            firstPin = pin;
            messageText.setText(R.string.msg_enter_pin_again);
            confirmButton.setText(R.string.confirm);
        } else if (firstPin.equals(pin)) {
            savePin(pin);
        } else {
            firstPin = null;
            messageText.setText(R.string.msg_pin_not_match);
            confirmButton.setText(R.string.next);
        }
    }

    public void savePin(String pin) {
        LockPasswordUtils.savePin(this, pin);
        Toast.makeText(this, R.string.toast_password_saved, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void goToPatternSetup() {
        Intent intent = new Intent(this, ChooseLockPatternActivity.class);
        intent.putExtra("to_reset", getIntent().getBooleanExtra("to_reset", false));
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
