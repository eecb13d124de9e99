/*
 * Waits on LandingActivity for an app open ad in 200 ms ticks. Each tick reads the h field of
 * com.adtiny.core.d_2.b(), and only a non-null object whose c() returns true counts. With at least
 * LoadAppOpenAdMinDuration left (default 800 ms), the timer sets adPending, cancels itself and
 * posts an early runnable to the UI thread. Otherwise the countdown ends in onFinish.
 */
package app.main;

import android.os.CountDownTimer;

import ads.AdConfig;
import remoteconfig.RemoteConfig;
import common.Logger;
import ora.lib.main.ui.activity.LandingActivity;

public final class LandingAppOpenTimer extends CountDownTimer {

    public static final int NONE = 0;
    public final LandingActivity activity;

    public LandingAppOpenTimer(LandingActivity landingActivity, long j) {
        super(j, 200L);
        this.activity = landingActivity;
    }

    @Override
    public final void onFinish() {
        LandingActivity.LOG.info("No ad loaded");
        androidx.activity.a_2 runnable = new androidx.activity.a_2(this, 15);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        LandingActivity landingActivity = activity;
        if (landingActivity.isFinishing()) {
            landingActivity.countDownTimer.cancel();
            return;
        }
        com.adtiny.core.d_2.b_2 appOpenAd = com.adtiny.core.d_2.b().h;
        // A null h skips the tick instead of failing, and the next tick checks again.
        if (!(appOpenAd != null && appOpenAd.c())) {
            return;
        }
        Logger logger = AdConfig.LOG;
        RemoteConfig theS = RemoteConfig.getInstance();
        // Example: a 3000 ms timer whose check first passes at 1000 ms left takes the early path.
        // If it first passes at 400 ms left, the timer waits for onFinish.
        if (millisUntilFinished >= theS.getLong(theS.createKey("ads", "LoadAppOpenAdMinDuration"), 800L)) {
            landingActivity.adPending = true;
            landingActivity.countDownTimer.cancel();
            landingActivity.runOnUiThread(new androidx.core.widget.b_2(this, 10));
        }
    }
}
