/*
 * Runs a 15-second countdown for the speed test presenter, with a callback every half second. On
 * each tick and at the end, it posts work to the presenter's handler so that work runs on the
 * handler's thread.
 */
package app.networkspeed.timers;

import android.os.CountDownTimer;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

public final class NetworkSpeedTestBackupTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;

    public NetworkSpeedTestBackupTimer(NetworkSpeedTestPresenter presenter) {
        // 15000 ms in total at a 500 ms interval gives about 30 ticks before onFinish. Both
        // callbacks return early once the presenter has no view.
        super(15000, 500);
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.handler.post(new androidx.core.widget.b_2(this, 12));
    }

    @Override
    public final void onTick(long j) {
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.handler.post(new androidx.core.widget.a_2(this, 12));
    }
}
