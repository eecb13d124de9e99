/*
 * Polls in 200 ms ticks on LandingActivity by calling com.adtiny.core.d_2.b().c(). When that
 * returns true with at least LoadAppOpenInterstitialAdMinDuration left, it sets adPending, cancels
 * the activity's timer and posts an early runnable to the UI thread. Reaching zero posts the
 * timeout runnable from onFinish instead.
 */
package app.main;

import android.os.CountDownTimer;

import com.applovin.exoplayer2.a.i0_2;

import ads.AdConfig;
import app.perf.dispatch.DispatchRunnable;
import remoteconfig.RemoteConfig;
import common.Logger;
import ora.lib.main.ui.activity.LandingActivity;

public final class LandingAppOpenInterstitialTimer extends CountDownTimer {
    public static final int NONE = 0;
    public final LandingActivity activity;

    public LandingAppOpenInterstitialTimer(LandingActivity activity, long millisInFuture) {
        super(millisInFuture, 200L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        LandingActivity.LOG.info("No ad loaded");
        i0_2 runnable = new i0_2(this, 14);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            activity.countDownTimer.cancel();
            return;
        }
        if (!com.adtiny.core.d_2.b().c()) return;
        Logger logger = AdConfig.LOG;
        RemoteConfig theS = RemoteConfig.getInstance();
        // Example: with the 2000 ms default, readiness at 2200 ms left takes this path. At 1600 ms
        // left the tick does nothing, and the run ends in onFinish.
        if (millisUntilFinished >= theS.getLong(theS.createKey("ads", "LoadAppOpenInterstitialAdMinDuration"), 2000L)) {
            activity.adPending = true;
            activity.countDownTimer.cancel();
            activity.runOnUiThread(new DispatchRunnable(this, 11));
        }
    }
}
