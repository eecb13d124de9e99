/*
 * Base for app-lock screens that decides when to show the lock screen as an activity returns to
 * the foreground. onCreate reads a per-intent opt-out and restores needToLock after recreation,
 * and onSaveInstanceState writes that flag back. onStart shows the lock screen when needToLock is
 * set and no lock screen is marked showing. onStop posts a delayed task unless the activity is
 * finishing or a one-time pass was granted. The static fields are shared by every subclass
 * instance in the process.
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import androidx.activity.d_2;

import base.BaseActivity;

import common.Logger;

import applockcore.AppLockController;

import mvp.Presenter;

public abstract class AppLockBaseActivity<P extends Presenter> extends BaseActivity<P> {
    public static final Logger LOG = Logger.create(AppLockBaseActivity.class);
    /**
     * Set from SystemClock.elapsedRealtime() on each onStart that is not disabled, so it counts
     * from boot and does not jump when the wall clock changes.
     */
    public static long lastStartElapsedTime = 0L;
    public static boolean sLockShowing = false;
    public boolean needToLock = false;
    /**
     * One-shot skip: the next onStop that reaches this check clears the flag and returns without
     * posting the delayed task.
     */
    public boolean passLockForNextStop = false;
    public boolean disableLock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or a missing extra leaves locking enabled. When disabled, onStart and
        // onStop return early and nothing is saved or restored.
        disableLock = intent != null && intent.getBooleanExtra("disable_lock", false);
        if (!disableLock) {
            if (savedInstanceState != null) {
                // The saved flag is restored into needToLock
                needToLock = savedInstanceState.getBoolean("NEED_TO_LOCK", false);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (!disableLock) {
            outState.putBoolean("NEED_TO_LOCK", needToLock);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (disableLock) {
            return;
        }
        lastStartElapsedTime = SystemClock.elapsedRealtime();
        LOG.debug("onStart, class: " + this.getClass());
        if (!sLockShowing && needToLock) {
            AppLockController.showLockScreen(this, 4, null, false, false, false);
        }
        // If a lock screen is already marked showing, the pending request is consumed so it does
        // not fire again on a later start.
        if (sLockShowing) {
            if (needToLock) {
                needToLock = false;
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (disableLock) {
            return;
        }
        LOG.debug("onStop, class: " + this.getClass());
        if (isFinishing()) {
            return;
        }
        if (passLockForNextStop) {
            passLockForNextStop = false;
            LOG.debug("mPassLockForNextStop is true, don't lock");
            return;
        }
        // The 500 ms delay means the posted task runs after the stop has completed, not inside
        // onStop.
        new Handler().postDelayed(new d_2(this, 12), 500);
    }
}
