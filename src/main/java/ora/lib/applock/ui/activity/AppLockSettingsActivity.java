/*
 * Builds the app-lock settings screen from three lists of rows, reads each toggle's starting state
 * from the "app_lock" SharedPreferences file, and writes every change back through one shared
 * listener that switches on the row's numeric id. onCreate builds the rows and keeps the
 * hide-pattern-path and random-keyboard toggles in fields. onStart, which runs after onCreate,
 * then shows only the one that fits the stored lock type and refreshes its state. Some toggles go
 * through AppLockManager or AppLockController, while others write preferences directly and then
 * report a config change with a numeric code. openLockTypeReset starts the pattern or PIN chooser
 * in reset mode.
 */
package ora.lib.applock.ui.activity;

import app.ui.actions.ReminderClickListener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.ui.callbacks.ViewClickHandler;

import clean.master.battery.antivirus.ora.R;

import app.click.ViewClickListener;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import adapters.max.ActionDispatcher;

import ora.lib.applock.business.lockingscreen.FingerprintHelper;

import listitems.TextThinkItem;
import listitems.ThinkItem;
import listitems.ThinkItemAdapter;

import app.lock.AppLockManager;

import ora.lib.applock.business.lockingscreen.LockingScreenController;
import applockcore.AppLockController;

import common.Logger;

import ora.lib.applock.config.ConfigChangeController;

import strings.StringUtils;

import java.util.ArrayList;

public class AppLockSettingsActivity extends AppLockBaseActivity {

    public static final Logger LOG = new Logger("AppLockSettingsActivity");

    public AppLockManager mAppLockManager;
    public AppLockController mLockController;
    /**
     * These two rows are kept so onStart can switch their visibility by lock type; they stay null
     * until onCreate assigns them at the end of building the security list.
     */
    public ToggleThinkItem mHidePatternPathItem, mRandomKeyboardItem;

    /**
     * This listener is shared by the change-password row (101) and the security-question row
     * (104).
     */
    public final ActionDispatcher mItemClickListener = new ActionDispatcher(this, 9);

    public final ToggleThinkItem.ToggleButtonClickListener mToggleListener =
            new ToggleThinkItem.ToggleButtonClickListener() {
                // The listener never vetoes a change, so every switch flips at once and onToggled
                // receives the new state.
                @Override
                public final boolean canToggle(int i, boolean z) {
                    return true;
                }

                @Override
                public final void onToggled(int id, boolean isOn) {
                    // The ids are the ones given to each ToggleThinkItem in onCreate: 1 is the
                    // main switch, the 1xx ids are in the security list and the 2xx ids are in the
                    // advanced list; any other id does nothing.
                    switch (id) {
                        case 1:
                            // The enabled flag is stored first, and then locking is started or
                            // stopped to match it.
                            AppLockController.getInstance(AppLockSettingsActivity.this).setLockEnabled(isOn);
                            if (isOn) {
                                mLockController.enableLock();
                            } else {
                                mLockController.disableLock();
                            }
                            break;
                        case 102:
                            mAppLockManager.setHidePatternPathEnabled(isOn);
                            break;
                        case 103:
                            mAppLockManager.setRandomKeyboardEnabled(isOn);
                            break;
                        case 105:
                            // The fingerprint flag is written here directly with the manager's
                            // context rather than through a manager setter.
                            Context context = mAppLockManager.mContext;

                            boolean result = false;
                            SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = null;
                            if (sharedPreferences != null) {
                                edit = sharedPreferences.edit();
                            }
                            // result becomes true only when an editor was obtained; apply() writes
                            // asynchronously, so true means the write was queued.
                            if (edit == null) {
                                result = false;
                            } else {
                                edit.putBoolean("fingerprint_unlock_enabled", isOn);
                                edit.apply();
                                result = true;
                            }

                            // Listeners are told of the change with code 7 only when the write was
                            // queued, so a missing editor sends no notification.
                            if (result) {
                                ConfigChangeController.notifyConfigChanged(7, context);
                            }
                            break;
                        case 201:
                            mAppLockManager.setDelayLockEnabled(isOn);
                            break;
                        case 202:
                            // The new-app hint uses this activity's own preferences and, unlike
                            // 105 and 203, sends no config-change notification.
                            SharedPreferences hintPrefs = AppLockSettingsActivity.this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                            SharedPreferences.Editor hintEditor = null;
                            if (hintPrefs != null) {
                                hintEditor = hintPrefs.edit();
                            }
                            if (hintEditor != null) {
                                hintEditor.putBoolean("lock_new_apps_hint_enabled", isOn);
                                hintEditor.apply();
                            }
                            break;
                        case 203:
                            // This follows the same steps as case 105 but reports code 15 instead
                            // of 7.
                            Context managerContext = mAppLockManager.mContext;
                            SharedPreferences vibrationPrefs = managerContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                            boolean vibrationSaved = false;
                            SharedPreferences.Editor vibrationEditor = null;
                            if (vibrationPrefs != null) {
                                vibrationEditor = vibrationPrefs.edit();
                            }
                            if (vibrationEditor == null) {
                                vibrationSaved = false;
                            } else {
                                vibrationEditor.putBoolean("vibration_feedback_enabled", isOn);
                                vibrationEditor.apply();
                                vibrationSaved = true;
                            }

                            if (vibrationSaved) {
                                ConfigChangeController.notifyConfigChanged(15, managerContext);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * The value 1 opens the pattern chooser and 2 opens the PIN chooser, each with to_reset=true;
     * any other value is only logged and no screen opens. For example, lockType 2 starts
     * ChooseLockPinActivity.
     */
    public static void openLockTypeReset(AppLockSettingsActivity activity, int lockType) {
        if (lockType == 1) {
            Intent intent = new Intent(activity, ChooseLockPatternActivity.class);
            intent.putExtra("to_reset", true);
            activity.startActivity(intent);
        } else if (lockType == 2) {
            Intent intent = new Intent(activity, ChooseLockPinActivity.class);
            intent.putExtra("to_reset", true);
            activity.startActivity(intent);
        } else {
            LOG.error(StringUtils.concat("Unexpected lockType: ", lockType), null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_applock_settings);
        // Both instances are fetched before any row is built, because mToggleListener dereferences
        // them as soon as a toggle fires.
        this.mAppLockManager = AppLockManager.getInstance(this);
        this.mLockController = AppLockController.getInstance(this);

        TitleBar.Configure configure = ((TitleBar) this.findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.settings);
        configure.setBackClickListener(new ReminderClickListener(this, 6));
        configure.apply();
        ArrayList<ThinkItem> arrayList = new ArrayList<ThinkItem>();
        SharedPreferences preferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // The main switch starts off when the preferences object is null or the key is missing.
        ToggleThinkItem toggleThinkItem = new ToggleThinkItem(this.getString(R.string.enable), this,
                preferences != null && preferences.getBoolean("lock_enabled", false), 1);
        toggleThinkItem.setToggleButtonClickListener(this.mToggleListener);
        arrayList.add(toggleThinkItem);
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(arrayList);
        ((ThinkList) this.findViewById(R.id.tl_main)).setAdapter(thinkItemAdapter);

        ArrayList<ThinkItem> securityItems = new ArrayList<ThinkItem>();
        ThinkItem changePasswordItem = new TextThinkItem(this, 101, this.getString(R.string.item_text_change_password));
        changePasswordItem.setThinkItemClickListener(this.mItemClickListener);
        securityItems.add(changePasswordItem);
        // Preferences are fetched again before each row; every fetch names the same "app_lock"
        // file, so all reads see the same stored values.
        preferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // This local variable shadows the field of the same name; the field is assigned from it a
        // few lines below.
        final ToggleThinkItem mHidePatternPathItem = new ToggleThinkItem(
                this.getString(R.string.item_text_hidden_lock_pattern_path), this,
                preferences != null && preferences.getBoolean("hide_pattern_path_enabled", false), 102);
        mHidePatternPathItem.setComment(this.getString(R.string.item_comment_hidden_lock_pattern_path));
        mHidePatternPathItem.setToggleButtonClickListener(this.mToggleListener);
        this.mHidePatternPathItem = mHidePatternPathItem;
        securityItems.add(mHidePatternPathItem);
        preferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        ToggleThinkItem mRandomKeyboardItem = new ToggleThinkItem(
                this.getString(R.string.item_text_random_password_keyboard), this,
                preferences != null && preferences.getBoolean("random_password_keyboard_enabled", false), 103);
        mRandomKeyboardItem.setComment(this.getString(R.string.item_comment_random_password_keyboard));
        mRandomKeyboardItem.setToggleButtonClickListener(this.mToggleListener);
        this.mRandomKeyboardItem = mRandomKeyboardItem;
        securityItems.add(mRandomKeyboardItem);
        ThinkItem securityQuestionItem = new TextThinkItem(this, 104, this.getString(R.string.item_text_security_question));
        securityQuestionItem.setThinkItemClickListener(this.mItemClickListener);
        securityItems.add(securityQuestionItem);

        // The fingerprint option is offered only when the hardware exists and a fingerprint is enrolled
        FingerprintHelper fingerprintHelper = LockingScreenController.getInstance(this).fingerprintHelper;
        FingerprintManagerCompat fingerprintManager = fingerprintHelper.fingerprintManager;
        boolean hardwareDetected;
        // Any exception from isHardwareDetected counts as no hardware, so the fingerprint row is
        // left out instead of crashing the screen; hasEnrolledFingerprints is reached only when
        // hardware was found.
        try {
            hardwareDetected = fingerprintManager.isHardwareDetected();
        } catch (Exception e) {
            FingerprintHelper.LOG.error(null, e);
            hardwareDetected = false;
        }
        if (hardwareDetected && fingerprintManager.hasEnrolledFingerprints()) {
            preferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            ToggleThinkItem fingerprintToggleThinkItem = new ToggleThinkItem(this.getString(R.string.item_text_fingerprint_unlock), this,
                    preferences != null && preferences.getBoolean("fingerprint_unlock_enabled", false), 105);
            fingerprintToggleThinkItem.setToggleButtonClickListener(this.mToggleListener);
            securityItems.add(fingerprintToggleThinkItem);
        }

        ThinkItemAdapter securityAdapter = new ThinkItemAdapter(securityItems);
        ((ThinkList) this.findViewById(R.id.tl_security)).setAdapter(securityAdapter);

        ArrayList<ThinkItem> advancedItems = new ArrayList<ThinkItem>();
        preferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        ToggleThinkItem delayLockEnabledToggleThinkItem = new ToggleThinkItem(this.getString(R.string.item_text_delay_lock), this,
                preferences != null && preferences.getBoolean("delay_lock_enabled", false), 201);
        delayLockEnabledToggleThinkItem.setComment(this.getString(R.string.item_comment_delay_lock));
        delayLockEnabledToggleThinkItem.setToggleButtonClickListener(this.mToggleListener);
        advancedItems.add(delayLockEnabledToggleThinkItem);
        preferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // Unlike the earlier toggles, this one defaults to on: a null preferences object or a
        // missing key both give true.
        ToggleThinkItem mLockNewAppTipItem = new ToggleThinkItem(this.getString(R.string.item_text_lock_new_app_tip),
                this, preferences == null || preferences.getBoolean("lock_new_apps_hint_enabled", true), 202);
        mLockNewAppTipItem.setToggleButtonClickListener(this.mToggleListener);
        advancedItems.add(mLockNewAppTipItem);
        // The vibration row is added only when the device reports a vibrator, and like the hint
        // row it defaults to on.
        Vibrator vibrator = (Vibrator) this.getSystemService("vibrator");
        if (vibrator != null && vibrator.hasVibrator()) {
            preferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            ToggleThinkItem mVibrationFeedbackToggleThinkItem = new ToggleThinkItem(this.getString(R.string.item_text_vibration_feedback), this,
                    preferences == null || preferences.getBoolean("vibration_feedback_enabled", true), 203);
            mVibrationFeedbackToggleThinkItem.setToggleButtonClickListener(this.mToggleListener);
            advancedItems.add(mVibrationFeedbackToggleThinkItem);
        }
        ThinkItemAdapter advancedAdapter = new ThinkItemAdapter(advancedItems);
        ThinkList advancedList = (ThinkList) this.findViewById(R.id.tl_advanced);
        advancedList.setAdapter(advancedAdapter);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // With no stored value the lock type defaults to 1, the same value that openLockTypeReset
        // maps to the pattern chooser.
        SharedPreferences sharedPreferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        int lockType;
        if (sharedPreferences == null) {
            lockType = 1;
        } else {
            lockType = sharedPreferences.getInt("lock_type", 1);
        }
        // Only the option that belongs to the current lock type is shown
        if (lockType == 1) {
            mHidePatternPathItem.setVisibility(View.VISIBLE);
            SharedPreferences preferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            // The switch state is read again on every start, so the row shows the stored value
            // each time the screen comes back to the front.
            mHidePatternPathItem.setToggleButtonStatus(preferences != null
                    && preferences.getBoolean("hide_pattern_path_enabled", false));
            mRandomKeyboardItem.setVisibility(View.GONE);
            return;
        }
        // A type other than 1 or 2 leaves both rows exactly as they were.
        if (lockType == 2) {
            mHidePatternPathItem.setVisibility(View.GONE);
            mRandomKeyboardItem.setVisibility(View.VISIBLE);
            SharedPreferences preferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            mRandomKeyboardItem.setToggleButtonStatus(preferences != null
                    && preferences.getBoolean("random_password_keyboard_enabled", false));
        }
    }

    /**
     * This dialog shows the custom choose-lock-type layout with a title; the pattern and PIN views
     * each get their own click handler.
     */
    public static class ChooseLockTypeDialog extends ThinkDialogFragment<AppLockSettingsActivity> {

        public static final int DEFAULT_CODE = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            final View inflate = View.inflate(this.getContext(), R.layout.dialog_choose_applock_type, null);
            inflate.findViewById(R.id.v_pattern).setOnClickListener(new ViewClickListener(this, 5));
            inflate.findViewById(R.id.v_pin).setOnClickListener(new ViewClickHandler(this, 2));
            Builder builder = new Builder(this.getContext());
            builder.setTitle(R.string.dialog_title_choose_lock_type);
            builder.customView = inflate;
            return builder.create();
        }
    }
}
