/*
 * Counts down on the back-to-front landing screen in 200 ms ticks. Each tick reads the h field of
 * com.adtiny.core.d_2.b() and acts only when that object is non-null and its c() returns true. If
 * enough time is still left at that point, the timer cancels itself, sets the activity's adPending
 * and posts a runnable to the UI thread. If the countdown reaches zero instead, onFinish posts a
 * different runnable.
 */
package app.main;

import android.os.CountDownTimer;

import ads.AdConfig;
import remoteconfig.RemoteConfig;
import common.Logger;
import ora.lib.main.ui.activity.BackToFrontLandingActivity;

public final class AppOpenAdTimer extends CountDownTimer {
    public static final int NONE = 0;
    public final BackToFrontLandingActivity activity;

    public AppOpenAdTimer(BackToFrontLandingActivity activity, long millisInFuture) {
        super(millisInFuture, 200L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        BackToFrontLandingActivity.LOG.info("No ad loaded");
        androidx.core.widget.b_2 runnable = new androidx.core.widget.b_2(this, 9);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // A finishing activity stops the countdown, and nothing is posted for it.
        if (activity.isFinishing()) {
            activity.countDownTimer.cancel();
            return;
        }
        com.adtiny.core.d_2.b_2 appOpenAd = com.adtiny.core.d_2.b().h;
        if (appOpenAd == null || !appOpenAd.c()) return;
        Logger logger = AdConfig.LOG;
        RemoteConfig theS = RemoteConfig.getInstance();
        // Example: with the default 800 ms minimum, a check that first passes at 1000 ms left
        // takes this path. One that first passes at 600 ms left is ignored, and the run ends in
        // onFinish.
        if (millisUntilFinished >= theS.getLong(theS.createKey("ads", "LoadAppOpenAdMinDuration"), 800L)) {
            // Cancelling stops further ticks and onFinish, so only this early runnable is posted.
            activity.countDownTimer.cancel();
            activity.adPending = true;
            activity.runOnUiThread(new androidx.core.widget.a_2(this, 7));
        }
    }
}
