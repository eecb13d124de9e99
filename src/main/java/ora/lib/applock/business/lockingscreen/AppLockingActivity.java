package ora.lib.applock.business.lockingscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lock.AppLockManager;

import applockcore.AppLockController;
import applockcore.BreakInAlertController;
import applockcore.LockPasswordUtils;

import applockengine.AppLockEngine;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

import dialpad.DialPadStyle;

import fingerprint.FingerprintController;
import fingerprint.FingerprintManager;

import launcher.LauncherUtils;

import mvp.Presenter;

import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;
import ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;
import ora.lib.applock.ui.view.AppLockPopupView;
import ora.lib.applock.ui.view.DialView;
import ora.lib.applock.ui.view.FakeForceStopDialogCallback;
import ora.lib.applock.ui.view.FakeForceStopDialogView;
import ora.lib.applock.ui.view.LockMenuController;
import ora.lib.applock.ui.view.LockingTitleBar;
import ora.lib.applock.ui.view.LockPanelView;
import ora.lib.applock.ui.view.PatternLockViewFixed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lock screen over a locked app ("package_name"): the stored pattern or PIN unlocks it, back
 * goes to the home screen. In disguise mode a fake "has stopped" message shows first; a long press
 * on its OK reveals the lock.
 */
public class AppLockingActivity extends BaseActivity<Presenter> {
    public static final Logger LOG = Logger.create(AppLockingActivity.class);
    private static final long CLEAR_MESSAGE_DELAY = 2000;

    public static volatile boolean showing;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ScreenController controller = new ScreenController();
    public String packageName;
    public int lockType;
    public LockPanelView lockPanelView;
    public PatternLockViewFixed patternView;
    public TextView pinEditText;
    public View pinInputView;
    public View disguiseView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_locking);
        showing = true;
        EventBus.getDefault().register(this);

        lockPanelView = findViewById(R.id.v_lock_panel);
        patternView = findViewById(R.id.pattern_view);
        pinEditText = findViewById(R.id.passwordEntry);
        pinInputView = findViewById(R.id.v_pin_input);
        disguiseView = findViewById(R.id.v_disguise);
        ((FakeForceStopDialogView) disguiseView).callback = new FakeForceStopDialogCallback(this, this);
        LockingTitleBar titleBar = findViewById(R.id.v_locking_title_bar);
        titleBar.menuCallback = new AppLockPopupView.Callback() {
            @Override
            public void onMenuSelected(int menuId) {
                // 1: forgot password, answered by the security question.
                if (menuId == 1 && AppLockController.getInstance(AppLockingActivity.this).canResetPassword()) {
                    startActivity(new Intent(AppLockingActivity.this, AppLockResetPasswordActivity.class));
                }
            }
        };
        titleBar.menuListener = new LockMenuController.Listener() {
            @Override
            public void onMenuItemCheckChanged(int menuId, boolean checked) {
                // 4: lock again only after the screen goes off.
                if (menuId == 4) {
                    AppLockManager.getInstance(AppLockingActivity.this).setDelayLockEnabled(checked);
                }
            }
        };
        findViewById(R.id.btn_fake_ok).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                disguiseView.setVisibility(View.GONE);
                lockPanelView.setVisibility(View.VISIBLE);
                return true;
            }
        });

        final SharedPreferences preferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        lockType = preferences.getInt("lock_type", 1);
        patternView.setInStealthMode(preferences.getBoolean("hide_pattern_path_enabled", false));
        patternView.setOnPatternListener(new PatternLockViewFixed.OnPatternListener() {
            @Override
            public void onPatternDetected(String pattern) {
                if (LockPasswordUtils.checkPattern(pattern, preferences.getString("pattern_code_hash", null))) {
                    unlock();
                } else {
                    patternView.setWrong(true);
                    onWrongEntry(pattern);
                }
            }
        });

        DialView dialView = findViewById(R.id.dialpad);
        DialView.KeyConfig leftKey = new DialView.KeyConfig();
        leftKey.keyCode = -1;
        DialView.KeyConfig rightKey = new DialView.KeyConfig();
        rightKey.keyCode = 256;
        rightKey.iconRes = R.drawable.ic_dial_confirm;
        rightKey.showLabel = false;
        dialView.setup(new DialPadStyle(getColor(R.color.icon_strong), getColor(R.color.icon_medium)),
                leftKey, rightKey, preferences.getBoolean("random_password_keyboard_enabled", false));
        dialView.setTactileFeedbackEnabled(preferences.getBoolean("vibration_feedback_enabled", true));
        dialView.setOnDialPadListener(new DialView.OnDialPadListener() {
            @Override
            public void onDialKeyPressed(int keyCode) {
                String pin = pinEditText.getText().toString();
                if (keyCode != 256) {
                    pinEditText.setText(pin + keyCode);
                    return;
                }
                if (LockPasswordUtils.checkPin(pin, preferences.getString("pin_code_hash", null))) {
                    unlock();
                } else {
                    pinEditText.setText("");
                    onWrongEntry(pin);
                }
            }
        });
        boolean pin = lockType == 2;
        patternView.setVisibility(pin ? View.GONE : View.VISIBLE);
        pinInputView.setVisibility(pin ? View.VISIBLE : View.GONE);
        dialView.setVisibility(pin ? View.VISIBLE : View.GONE);
        showFor(getIntent().getStringExtra("package_name"),
                getIntent().getBooleanExtra("disguise_lock_mode_enabled", false));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showFor(intent.getStringExtra("package_name"), intent.getBooleanExtra("disguise_lock_mode_enabled", false));
    }

    private void showFor(String packageName, boolean disguised) {
        this.packageName = packageName;
        ImageView iconView = findViewById(R.id.iv_app_icon);
        try {
            iconView.setImageDrawable(getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            iconView.setImageResource(R.drawable.ic_vector_applock);
        }
        lockPanelView.messageView.setText(lockType == 2 ? R.string.msg_enter_pin_to_unlock : R.string.msg_draw_pattern_to_unlock);
        disguiseView.setVisibility(disguised ? View.VISIBLE : View.GONE);
        lockPanelView.setVisibility(disguised ? View.GONE : View.VISIBLE);
        patternView.clearPattern();
        pinEditText.setText("");
    }

    private void unlock() {
        LOG.debug("Unlocked: " + packageName);
        AppLockEngine.onUnlocked(packageName);
        if (BreakInAlertController.getInstance(this).breakInReportDao.hasNew()) {
            startActivity(new Intent(this, BreakInAlertsAfterUnlockActivity.class));
        }
        finish();
        overridePendingTransition(0, 0);
    }

    private void onWrongEntry(String code) {
        lockPanelView.messageView.setText(lockType == 2 ? R.string.msg_wrong_pin : R.string.msg_wrong_pattern);
        LockingScreenController.getInstance(this).lockHelper.vibrateOnWrongEntry();
        BreakInAlertController.getInstance(this).onWrongAttempt(this, packageName, lockType, code);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new androidx.constraintlayout.helper.widget.a_2(lockPanelView, 15), CLEAR_MESSAGE_DELAY);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                patternView.clearPattern();
            }
        }, CLEAR_MESSAGE_DELAY);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (LockingScreenController.getInstance(this).fingerprintHelper.isUsable()) {
            getFingerprintContainer().setVisibility(View.VISIBLE);
            FingerprintController controller = new FingerprintController(this, this::unlock,
                    () -> lockPanelView.messageView.setText(R.string.toast_try_too_many_with_fingerprint));
            new androidx.constraintlayout.helper.widget.a_2(controller, 14).run();
        }
    }

    @Override
    public void onStop() {
        FingerprintManager.getInstance(this).cancel();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        LauncherUtils.backToHome(this);
        finish();
    }

    @Override
    public void onDestroy() {
        showing = false;
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismiss(LockingScreenManager.DismissEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReset(LockingScreenManager.ResetEvent event) {
        patternView.clearPattern();
        pinEditText.setText("");
    }

    public ViewGroup getFingerprintContainer() {
        return findViewById(R.id.rl_fingerprint_container);
    }

    /** Closes the lock screen without unlocking (the app stays locked). */
    public final class ScreenController {
        public void close() {
            finish();
        }
    }
}
