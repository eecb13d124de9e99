/*
 * Runs the same 15-second, half-second countdown for the presenter as the backup timer, but posts
 * different runnables to the presenter's handler on each tick and at the end.
 */
package app.networkspeed.timers;

import android.os.CountDownTimer;

import androidx.appcompat.widget.j_2;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

public final class NetworkSpeedTestTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;
    public NetworkSpeedTestTimer(NetworkSpeedTestPresenter networkSpeedTestPresenter) {
        // Each callback returns without posting anything when the presenter's view is null, so a
        // detached presenter gets no further updates.
        super(15000, 500);
        this.presenter = networkSpeedTestPresenter;
    }

    @Override
    public final void onFinish() {
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.handler.post(new j_2(this, 22));
    }

    @Override
    public final void onTick(long j) {
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.handler.post(new androidx.activity.d_2(this, 18));
    }
}
