package applockengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.lockscreen.ShowLockingScreenTask;

import common.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import ora.lib.applock.business.lockingscreen.LockingScreenController;

/**
 * Decides when a locked app needs the lock screen: each time a locked package comes to the
 * front, unless the user unlocked it and has not left it since (with delay lock: since the screen
 * last went off).
 */
public final class AppLockEngine {
    public static final Logger LOG = Logger.create(AppLockEngine.class);

    /**
     * The packages unlocked since: one stays open until another app comes to the front, or with
     * delay lock on, until the screen goes off.
     */
    public static final CopyOnWriteArraySet<String> unlockedPackages = new CopyOnWriteArraySet<>();

    public final Context context;
    public final DisguiseConfig disguiseConfig = new DisguiseConfig();
    public final CopyOnWriteArraySet<String> lockedPackages = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String foregroundPackage;

    public AppLockEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Called by the lock screen once the right pattern, PIN or fingerprint is given. */
    public static void onUnlocked(String packageName) {
        unlockedPackages.add(packageName);
    }

    public void onScreenOff() {
        unlockedPackages.clear();
        foregroundPackage = null;
    }

    public void setLockedPackages(List<String> packageNames) {
        lockedPackages.clear();
        if (packageNames != null) {
            lockedPackages.addAll(packageNames);
        }
    }

    /** Called with each new foreground package. */
    public void onForegroundAppChanged(String packageName) {
        if (packageName == null || packageName.equals(foregroundPackage)) {
            return;
        }
        foregroundPackage = packageName;
        // The lock screen itself belongs to this app: coming to it changes nothing.
        if (packageName.equals(context.getPackageName())) {
            return;
        }
        boolean delayLock = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getBoolean("delay_lock_enabled", false);
        if (!delayLock) {
            unlockedPackages.retainAll(java.util.Collections.singleton(packageName));
        }
        if (lockedPackages.contains(packageName) && !unlockedPackages.contains(packageName)) {
            LOG.debug("Locked app in front: " + packageName);
            boolean disguised = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getBoolean("disguise_enabled", false)
                    && disguiseConfig.packages.contains(packageName);
            mainHandler.post(new ShowLockingScreenTask(LockingScreenController.getInstance(context), packageName, disguised));
        }
    }

    /** The packages whose lock screen shows as a fake "stopped" message first. */
    public static final class DisguiseConfig {
        public final CopyOnWriteArraySet<String> packages = new CopyOnWriteArraySet<>();
    }
}
