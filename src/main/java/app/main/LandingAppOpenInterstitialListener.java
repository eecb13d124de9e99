/*
 * Interstitial show callbacks for LandingActivity. A failure to show or the ad closing calls
 * finishLanding on the timer's activity, while a shown ad is only logged. The activity is reached
 * only through the timer given at construction.
 */
package app.main;

import ora.lib.main.ui.activity.LandingActivity;

public final class LandingAppOpenInterstitialListener implements com.adtiny.core.d_2.l_2 {
    public final LandingAppOpenInterstitialTimer timer;

    public LandingAppOpenInterstitialListener(LandingAppOpenInterstitialTimer landingAppOpenInterstitialTimer) {
        timer = landingAppOpenInterstitialTimer;
    }

    @Override
    public final void a() {
        LandingActivity.LOG.error("Fail to show app open interstitial ad", null);
        timer.activity.finishLanding();
    }

    @Override
    public final void onAdShowed() {
        LandingActivity.LOG.info("App open interstitial ad showed");
    }

    @Override
    public final void onAdClosed() {
        LandingActivity.LOG.info("On app open interstitial ad closed");
        LandingAppOpenInterstitialTimer landingAppOpenInterstitialTimer = timer;
        landingAppOpenInterstitialTimer.activity.finishLanding();
    }
}
