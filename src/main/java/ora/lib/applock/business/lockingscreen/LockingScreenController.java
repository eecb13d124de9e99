/*
 * Process-wide controller, created lazily, that holds the locking-screen settings and the helpers
 * used to lock apps. The constructor builds a LockHelper, a FingerprintHelper and a
 * LockingScreenManager, and keeps only the application context for itself. getInstance returns the
 * single shared controller.
 */
package ora.lib.applock.business.lockingscreen;

import android.annotation.SuppressLint;
import android.content.Context;

import app.lockscreen.LockingScreen;

import lock.LockHelper;

import common.Logger;

import unlock.FingerprintAuth;

/**
 * Manage the lock screen settings and the operations about lock screen.
 */
public final class LockingScreenController implements FingerprintAuth.Callback {
    public static final Logger LOG = Logger.create(LockingScreenController.class);

    // Application context
    public final Context appContext;

    /**
     * Shows and dismisses the locking screen.
     */
    public LockingScreen screenListener = null;

    public final LockingScreenSettings settings;
    public final LockHelper lockHelper;
    public final FingerprintHelper fingerprintHelper;
    public final LockingScreenManager lockingScreen;
    public final Context context;
    /**
     * Not set by the constructor, so it stays null until other code assigns it.
     */
    public LockingScreen currentLockingScreen;
    public final LockingScreen primaryLockingScreen;
    public final LockingScreen secondaryLockingScreen;

    @SuppressLint("StaticFieldLeak")
    public static LockingScreenController instance;


    public LockingScreenController(Context context) {
        // The application context is kept so this long-lived singleton does not hold on to an
        // activity; the helpers below still receive the context that was passed in.
        appContext = context.getApplicationContext();
        settings = new LockingScreenSettings();
        lockHelper = new LockHelper(context);
        fingerprintHelper = new FingerprintHelper(context);

        lockingScreen = new LockingScreenManager(context);
        this.context = appContext;
        // Both ways of showing go through AppLockingActivity.
        primaryLockingScreen = lockingScreen;
        secondaryLockingScreen = lockingScreen;
    }

    /**
     * Only the context from the first call is used; later calls get the same instance and their
     * context is ignored.
     */
    public static LockingScreenController getInstance(Context context) {
        if (instance == null) {
            // Locking and checking again makes two threads that race on the first call build only
            // one controller.
            synchronized (LockingScreenController.class) {
                if (instance == null) {
                    instance = new LockingScreenController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Plain mutable holder; each new controller starts from these defaults, with the password and
     * hint empty and animation on.
     */
    public static final class LockingScreenSettings {
        public int lockType = 1;
        public boolean fingerprintEnabled = false;
        public String password = "";
        public String passwordHint = "";
        public boolean vibrateEnabled = false;
        public boolean disguiseEnabled = false;
        public boolean notificationEnabled = false;
        public boolean animationEnabled = true;
    }

}
