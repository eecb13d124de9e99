/*
 * Keeps one shared app-lock manager that stores lock settings as booleans in the "app_lock"
 * preferences and decides which screen opens when the lock feature is entered. checkLockAndLaunch
 * reads the same preferences file. If setup has not finished, it opens setup. If the chosen lock
 * type has a stored pattern or PIN hash, it shows the lock screen. Otherwise it opens the main
 * app-lock screen.
 */
package app.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import common.Logger;

import lockdb.LockedAppDao;

import applockcore.AppLockController;

import strings.StringUtils;

import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.InitAppLockActivity;

public final class AppLockManager {
    private static final Logger LOG = Logger.create(AppLockManager.class);
    @SuppressLint("StaticFieldLeak")
    public static volatile AppLockManager sInstance;

    public final Context mAppContext;
    public final AppLockController lockHelper;
    public final Context context;
    public final Context mContext;
    public final LockedAppDao lockedAppStore;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check skip the lock
     * once the instance exists, and the second check inside the lock stops two racing threads from
     * both constructing it. Only the first caller's context is used; later arguments are ignored.
     */
    public static AppLockManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppLockManager.class) {
                if (sInstance == null) {
                    sInstance = new AppLockManager(context);
                }
            }
        }

        return sInstance;
    }

    public AppLockManager(Context context) {
        // The application context is kept instead of the caller's, so the static singleton holds
        // no Activity; all three context fields point to it.
        mAppContext = context.getApplicationContext();
        lockHelper = AppLockController.getInstance(context);
        this.context = mAppContext;
        this.mContext = mAppContext;
        // Must run after lockHelper is assigned, because the store is taken from the controller's
        // lockDao.
        lockedAppStore = lockHelper.lockDao;
    }

    public void setHidePatternPathEnabled(boolean enabled) {
        putBoolean("hide_pattern_path_enabled", enabled);
    }

    public void setRandomKeyboardEnabled(boolean enabled) {
        putBoolean("random_password_keyboard_enabled", enabled);
    }

    /** With delay lock on, an unlocked app stays open until the screen goes off. */
    public void setDelayLockEnabled(boolean enabled) {
        putBoolean("delay_lock_enabled", enabled);
    }

    public void setBreakInAlertEnabled(boolean enabled) {
        putBoolean("break_in_alert_enabled", enabled);
    }

    /**
     * Each setter funnels through here; apply() updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    private void putBoolean(String key, boolean value) {
        mAppContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void checkLockAndLaunch(Activity activity) {
        SharedPreferences l_preferences = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // init is true when setup has not completed, that is when "inited" is absent or false.
        boolean init = l_preferences == null ? true : !l_preferences.getBoolean("inited", false);
        if (init) {
            StringUtils.startActivity(activity, InitAppLockActivity.class);
            return;
        }
        SharedPreferences l_preferences2 = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // Lock type 1 is assumed when none is stored. A type whose hash is empty falls through to
        // the later checks and ends at the main screen; for example, type 2 with no
        // "pin_code_hash" opens AppLockMainActivity.
        int lockType = l_preferences2 == null ? 1 : l_preferences2.getInt("lock_type", 1);
        if (lockType == 1) {
            SharedPreferences l_preferences3 = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            String patternCodeHash = l_preferences3 == null ? null : l_preferences3.getString("pattern_code_hash", null);
            if (!TextUtils.isEmpty(patternCodeHash)) {
                AppLockController.showLockScreen(activity, 1, null, false, true, false);
                return;
            }
        }
        if (lockType == 2) {
            SharedPreferences l_preferences5 = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            String pinCodeHash = l_preferences5 == null ? null : l_preferences5.getString("pin_code_hash", null);
            if (!TextUtils.isEmpty(pinCodeHash)) {
                AppLockController.showLockScreen(activity, 1, null, false, true, false);
                return;
            }
        }
        StringUtils.startActivity(activity, AppLockMainActivity.class);
    }
}
