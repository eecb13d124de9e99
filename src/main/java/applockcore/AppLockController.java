package applockcore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import applockui.ConfirmLockActivity;

import common.Logger;

import events.LockEnabledChangedEvent;

import java.util.List;

import lockdb.LockedAppDao;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The app lock's switch and entry points: which apps are locked, whether the lock is on (the
 * monitor service runs while it is), and the confirm screen for the app's own lock screens.
 */
public final class AppLockController {
    public static final Logger LOG = Logger.create(AppLockController.class);

    /** Extras of the confirm screens. */
    public static final String EXTRA_PURPOSE = "purpose";
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_OPEN_MAIN = "open_main";

    @SuppressLint("StaticFieldLeak")
    private static volatile AppLockController instance;

    public final Context context;
    public final LockedAppDao lockDao;

    private AppLockController(Context context) {
        this.context = context.getApplicationContext();
        lockDao = new LockedAppDao(this.context);
    }

    public static AppLockController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockController.class) {
                if (instance == null) {
                    instance = new AppLockController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opens the confirm screen of the stored lock type over the given activity: the pattern
     * screen for type 1, the PIN screen for type 2. On success it opens the app lock home when
     * openMain is set, else it just returns to the screen below.
     */
    public static void showLockScreen(Activity activity, int purpose, String packageName,
                                      boolean newTask, boolean openMain, boolean noAnimation) {
        SharedPreferences preferences = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        int lockType = preferences.getInt("lock_type", 1);
        Intent intent = new Intent(activity, lockType == 2 ? ConfirmLockPinActivity.class : ConfirmLockActivity.class);
        intent.putExtra(EXTRA_PURPOSE, purpose);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_OPEN_MAIN, openMain);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
        if (noAnimation) {
            activity.overridePendingTransition(0, 0);
        }
    }

    public void addLockedPackages(List<String> packageNames) {
        if (lockDao.addLockedPackages(packageNames) > 0) {
            ConfigChangeController.notifyConfigChanged(4, context);
        }
    }

    public boolean isEnabled() {
        return context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getBoolean("lock_enabled", false);
    }

    public void setEnabled(boolean enabled) {
        context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit()
                .putBoolean("lock_enabled", enabled).apply();
        EventBus.getDefault().post(new LockEnabledChangedEvent(enabled));
    }

    public void setLockEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** Starts or stops the monitor service to match the stored switch. */
    public void refreshLockState() {
        if (isEnabled()) {
            enableLock();
        } else {
            disableLock();
        }
    }

    public void refresh() {
        refreshLockState();
    }

    public void enableLock() {
        LOG.debug("enableLock");
        applockmonitor.AppLockMonitorStarter.start(context);
    }

    public void disableLock() {
        LOG.debug("disableLock");
        context.stopService(new Intent(context, AppLockMonitorService.class));
    }

    /** The password can be reset only once a security question and answer are stored. */
    public boolean canResetPassword() {
        SharedPreferences preferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return !TextUtils.isEmpty(preferences.getString("security_question", null))
                && !TextUtils.isEmpty(preferences.getString("encrypted_security_answer", null));
    }
}
