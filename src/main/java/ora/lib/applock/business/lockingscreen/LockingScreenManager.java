/*
 * Shows the locking screen by starting AppLockingActivity in a new task, passing the package name
 * and the disguise flag as extras. Dismissing and hiding post events on the default EventBus.
 * Whether the screen is showing is read from AppLockingActivity's static flag.
 */
package ora.lib.applock.business.lockingscreen;

import android.content.Context;
import android.content.Intent;

import app.lockscreen.LockingScreen;

import common.Logger;

import org.greenrobot.eventbus.EventBus;

public final class LockingScreenManager implements LockingScreen {
    public static final Logger LOG = Logger.create(LockingScreenManager.class);

    // Application context
    public final Context context;

    /**
     * Read by each showFor call, so a change takes effect only for the next screen shown.
     */
    public boolean disguiseMode = false;

    public LockingScreenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final void showFor(String packageName) {
        LOG.debug("==> showLockingScreen, packageName: " + packageName);
        Intent intent = new Intent(context, AppLockingActivity.class);
        // A new-task flag is required because the activity is started from the application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("package_name", packageName);
        intent.putExtra("disguise_lock_mode_enabled", disguiseMode);
        context.startActivity(intent);
    }

    @Override
    public final void setDisguiseMode(boolean enabled) {
        disguiseMode = enabled;
    }

    @Override
    public final void dismiss() {
        LOG.debug("==> dismissLockingScreen");
        // The event goes to subscribers registered on the default bus; if none is registered,
        // nothing reacts.
        EventBus.getDefault().post(new DismissEvent());
    }

    @Override
    public final void hide() {
        EventBus.getDefault().post(new ResetEvent());
    }

    @Override
    public final boolean isShowing() {
        return AppLockingActivity.showing;
    }

    /**
     * Both event classes are empty; subscribers tell them apart only by type.
     */
    public static final class DismissEvent {}

    public static final class ResetEvent {}
}
