/*
 * Counts down in 200 ms ticks on the back-to-front landing screen, calling
 * com.adtiny.core.d_2.b().c() on each tick. Once that returns true with at least
 * LoadAppOpenInterstitialAdMinDuration left, it cancels the activity's timer, sets adPending and
 * posts an early runnable to the UI thread. A run that reaches zero posts the timeout runnable
 * from onFinish instead.
 */
package app.main;

import android.os.CountDownTimer;

import ads.AdConfig;
import app.perf.dispatch.DispatchRunnable;
import remoteconfig.RemoteConfig;
import common.Logger;
import ora.lib.main.ui.activity.BackToFrontLandingActivity;

public final class AppOpenInterstitialTimer extends CountDownTimer {

    public static final int NONE = 0;

    public final BackToFrontLandingActivity activity;

    public AppOpenInterstitialTimer(BackToFrontLandingActivity activity, long millisInFuture) {
        super(millisInFuture, 200L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        BackToFrontLandingActivity.LOG.info("No ad loaded");
        DispatchRunnable runnable = new DispatchRunnable(this, 10);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            // A closing activity stops the countdown, and no runnable is posted.
            activity.countDownTimer.cancel();
        } else {
            if (com.adtiny.core.d_2.b().c()) {
                Logger logger = AdConfig.LOG;
                RemoteConfig theS = RemoteConfig.getInstance();
                // The default minimum here is 2000 ms. Example: readiness at 2400 ms left triggers
                // the early path, while readiness at 1800 ms left is skipped until onFinish.
                if (millisUntilFinished >= theS.getLong(theS.createKey("ads", "LoadAppOpenInterstitialAdMinDuration"), 2000L)) {
                    // Cancelling first stops further ticks and onFinish, so the timeout runnable
                    // cannot follow.
                    activity.countDownTimer.cancel();
                    activity.adPending = true;
                    activity.runOnUiThread(new androidx.activity.a_2(this, 14));
                }
            }
        }
    }
}
