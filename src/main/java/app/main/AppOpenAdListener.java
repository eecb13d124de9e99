/*
 * Receives show callbacks for an app open ad on the back-to-front landing screen. A failure to
 * show and a closed ad both end the landing through the timer's activity; a shown ad is only
 * logged.
 */
package app.main;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;

public final class AppOpenAdListener implements com.adtiny.core.d_2.k_2 {
    public final AppOpenAdTimer timer;

    public AppOpenAdListener(AppOpenAdTimer appOpenAdTimer) {
        this.timer = appOpenAdTimer;
    }

    @Override
    public final void a() {
        BackToFrontLandingActivity.LOG.error("Fail to show app open ad", null);
        // A failed show ends the landing just as a closed ad does, so the landing does not wait
        // after a failure.
        this.timer.activity.finishLanding();
    }

    @Override
    public final void onAdClosed() {
        BackToFrontLandingActivity.LOG.info("on app open ad closed");
        this.timer.activity.finishLanding();
    }

    @Override
    public final void onAdShowed() {
        BackToFrontLandingActivity.LOG.info("App open ad showed");
    }
}
