package androidx.activity;

import android.os.SystemClock;

import ora.lib.applock.ui.activity.AppLockBaseActivity;

/**
 * The app's Runnable dispatcher: the case number d picks the task run on the owner c.
 */
public final class d_2 implements Runnable {
    public final Object c;
    public final int d;

    public d_2(Object owner, int caseNumber) {
        this.c = owner;
        this.d = caseNumber;
    }

    @Override
    public void run() {
        switch (d) {
            case 12: {
                // Half a second after a lock-aware screen stopped. Going to another lock-aware
                // screen starts it just before this stop; when no screen started within the last
                // second, the user left the app, so the screen locks on return.
                AppLockBaseActivity activity = (AppLockBaseActivity) c;
                if (SystemClock.elapsedRealtime() - AppLockBaseActivity.lastStartElapsedTime >= 1000) {
                    activity.needToLock = true;
                }
                return;
            }
            case 13:
                // Break-in alert list: the reports changed, load them again.
                ((ora.lib.applock.ui.presenter.BreakInAlertListPresenter) c).loadAlerts();
                return;
            case 18:
                // Speed test download timer tick: show the running download speed.
                ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter.onTimerTick(((app.networkspeed.timers.NetworkSpeedTestTimer) c).presenter);
                return;
            default:
                throw new IllegalArgumentException("Unknown case " + d);
        }
    }
}
