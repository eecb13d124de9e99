/*
 * Lets the user enter the app-lock PIN on a dial pad and closes once the digits match the stored
 * hash. Each dial-pad press appends to the entry field, and every text change runs PinTextWatcher.
 * The watcher checks the PIN against the "pin_code_hash" preference and uses the shared handler to
 * schedule a delayed clear. The handler and entry field are set in onCreate, so the watcher and
 * listener can reach them through the activity.
 */
package ora.lib.applock.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import applockcore.AppLockController;
import applockcore.LockPasswordUtils;

import applockui.BaseConfirmLockActivity;
import applockui.ClearDigitsLongClickListener;
import applockui.ConfirmBackClickListener;
import applockui.ForgotPasswordClickListener;
import applockui.RemoveDigitClickListener;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import dialpad.DialPadStyle;

import java.util.ArrayList;

import ora.lib.applock.ui.view.DialView;

public class ConfirmLockPinActivity extends BaseConfirmLockActivity {
    /**
     * The entered PIN is cleared when it does not match within this delay.
     */
    private static final long DELAY_CLEAR_PIN_TEXT_DURATION = 2000;
    public EditText pinEditText;
    public ViewGroup fingerprintContainer;
    /**
     * Created in onCreate on the UI thread, so the posted clear runs there; it only schedules and
     * cancels clearPinRunnable.
     */
    public Handler handler;
    public final DialView.OnDialPadListener dialPadListener = new DialPadListener();

    /**
     * Clears the entered PIN
     */
    public final Runnable clearPinRunnable = new ClearPinRunnable();

    @Override
    public final ViewGroup getFingerprintContainer() {
        return fingerprintContainer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_lock_pin);

        handler = new Handler();

        ArrayList<TitleBar.ButtonItem> titleItem = new ArrayList<>();
        // The forgot-password button is added only when the controller allows a reset; otherwise
        // the title bar gets an empty item list.
        if (AppLockController.getInstance(this).canResetPassword()) {
            TitleBar.ButtonItem forgotItem = new TitleBar.ButtonItem(
                    new TitleBar.IconRes(R.drawable.ic_title_button_forgot),
                    new TitleBar.TextRes(R.string.forgot_confirm),
                    new ForgotPasswordClickListener(this));
            titleItem.add(forgotItem);
        }

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        titleBar.items = titleItem;
        configure.setBackButtonVisible(true);
        configure.setBackClickListener(new ConfirmBackClickListener(this));
        configure.apply();

        pinEditText = findViewById(R.id.passwordEntry);

        DialView dialView = findViewById(R.id.dialpad);
        DialPadStyle style = new DialPadStyle(
                getColor(R.color.icon_strong),
                getColor(R.color.icon_medium));
        DialView.KeyConfig leftKey = new DialView.KeyConfig();
        leftKey.keyCode = -1;
        DialView.KeyConfig rightKey = new DialView.KeyConfig();
        rightKey.iconRes = R.drawable.ic_dial_confirm;
        rightKey.showLabel = false;
        // The right key sends 256, which DialPadListener treats as clearing the field rather than
        // as a digit.
        rightKey.keyCode = 256;
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        // The digit order is randomised only when this preference exists and is true; it defaults
        // to off.
        boolean randomPasswordKeyboard = sharedPreferences != null
                && sharedPreferences.getBoolean("random_password_keyboard_enabled", false);
        dialView.setup(style, leftKey, rightKey, randomPasswordKeyboard);
        dialView.setOnDialPadListener(dialPadListener);
        SharedPreferences feedbackPreferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        // Vibration stays on unless the preference is stored as false.
        boolean tactileFeedbackEnabled = feedbackPreferences == null
                || feedbackPreferences.getBoolean("vibration_feedback_enabled", true);
        dialView.setTactileFeedbackEnabled(tactileFeedbackEnabled);

        pinEditText.addTextChangedListener(new PinTextWatcher());

        ImageButton deleteButton = findViewById(R.id.btn_remove);
        deleteButton.setOnClickListener(new RemoveDigitClickListener(this));
        deleteButton.setOnLongClickListener(new ClearDigitsLongClickListener(this));

        fingerprintContainer = findViewById(R.id.rl_fingerprint_container);
    }

    /**
     * Posted by the watcher. Setting empty text fires the watcher again, which sees length 0 and
     * resets lastLength.
     */
    public final class ClearPinRunnable implements Runnable {
        @Override
        public final void run() {
            pinEditText.setText("");
        }
    }

    public final class PinTextWatcher implements TextWatcher {
        /**
         * Length at the last change that had four or more digits, used to tell deletions from new
         * digits; it resets to 0 whenever the PIN drops under four digits.
         */
        public int lastLength;

        @Override
        public final void afterTextChanged(Editable s) {
            // Every change cancels the pending clear first, so only the newest PIN of four or more
            // digits can be wiped.
            handler.removeCallbacks(clearPinRunnable);
            String pin = pinEditText.getText().toString();
            // PINs shorter than four digits are never checked or auto-cleared; for example "123"
            // only resets lastLength.
            if (pin.length() < 4) {
                lastLength = 0;
                return;
            }

            // From here the entry is cleared after 2000 ms unless it matches or is edited again.
            handler.postDelayed(clearPinRunnable, DELAY_CLEAR_PIN_TEXT_DURATION);

            // 删除回滚密码或者回滚疑似密码，不触发密码验证逻辑
            if (pin.length() < lastLength) {
                lastLength = pin.length();
                return;
            }

            // Example: typing "1234" after an empty field finds lastLength 0, so it is checked.
            // Deleting "12345" back to "1234" gives 4 < 5 and skips the check. Typing on to
            // "12345" checks again.
            lastLength = pin.length();
            SharedPreferences sharedPreferences =
                    ConfirmLockPinActivity.this.getSharedPreferences("app_lock", MODE_PRIVATE);
            // A missing preference passes null as the hash to checkPin.
            String pinCodeHash = sharedPreferences != null
                    ? sharedPreferences.getString("pin_code_hash", null) : null;
            // On a match the pending clear is cancelled so it cannot fire after finish, and
            // success is reported before the activity closes.
            if (LockPasswordUtils.checkPin(pin, pinCodeHash)) {
                // Correct
                handler.removeCallbacks(clearPinRunnable);
                onConfirmSucceeded();
                finish();
            }
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public final class DialPadListener implements DialView.OnDialPadListener {
        @Override
        public final void onDialKeyPressed(int keyCode) {
            // 256 is the code given to the right key in onCreate.
            if (keyCode == 256) {
                // Clear
                pinEditText.setText("");
            } else {
                String oldText = pinEditText.getText().toString();
                // The key code is appended as decimal text, so "12" with 3 gives "123"; setText
                // then fires PinTextWatcher.
                String newText = String.format("%s%s", oldText, keyCode);
                pinEditText.setText(newText);
            }
        }
    }
}
