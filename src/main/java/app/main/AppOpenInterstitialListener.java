/*
 * Receives show callbacks for the app open interstitial on the back-to-front landing screen. A
 * failure to show and the ad closing both call finishLanding on the timer's activity, while a
 * shown ad is only logged.
 */
package app.main;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;

public final class AppOpenInterstitialListener implements com.adtiny.core.d_2.l_2 {
    /**
     * Used only to reach the activity whose landing must be finished.
     */
    public final AppOpenInterstitialTimer timer;

    public AppOpenInterstitialListener(AppOpenInterstitialTimer appOpenInterstitialTimer) {
        timer = appOpenInterstitialTimer;
    }

    @Override
    public final void a() {
        BackToFrontLandingActivity.LOG.error("Fail to show app open interstitial ad", null);
        timer.activity.finishLanding();
    }

    @Override
    public final void onAdClosed() {
        BackToFrontLandingActivity.LOG.info("On app open interstitial ad closed");
        timer.activity.finishLanding();
    }

    @Override
    public final void onAdShowed() {
        BackToFrontLandingActivity.LOG.info("App open interstitial ad showed");
    }
}
