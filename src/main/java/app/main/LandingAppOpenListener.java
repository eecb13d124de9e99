/*
 * Receives app open ad show callbacks for LandingActivity. The landing is finished through the
 * timer's activity when the ad fails to show or is closed, and only logged when the ad is shown.
 */
package app.main;

import ora.lib.main.ui.activity.LandingActivity;

public final class LandingAppOpenListener implements com.adtiny.core.d_2.k_2 {
    public final LandingAppOpenTimer timer;

    public LandingAppOpenListener(LandingAppOpenTimer landingAppOpenTimer) {
        this.timer = landingAppOpenTimer;
    }

    @Override
    public final void a() {
        LandingActivity.LOG.error("Fail to show app open ad", null);
        timer.activity.finishLanding();
    }

    @Override
    public final void onAdShowed() {
        LandingActivity.LOG.info("App open ad showed");
    }

    @Override
    public final void onAdClosed() {
        LandingActivity.LOG.info("on app open ad closed");
        timer.activity.finishLanding();
    }

}
