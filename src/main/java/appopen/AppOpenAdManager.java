package appopen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.adtiny.core.d_2;

import common.Logger;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;
import ora.lib.main.ui.activity.LandingActivity;

/**
 * Chooses how the landing screens wait for an ad, and starts the back-to-front landing screen when
 * the app comes back to the foreground.
 */
public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    public static final Logger LOG = Logger.create(AppOpenAdManager.class);
    /** How long a landing screen waits for an ad before it goes on, in ms. */
    private static final long LOAD_TIMEOUT = 5000L;

    private int startedActivities;
    private boolean wentToBackground;

    private AppOpenAdManager() {
    }

    /** Watches the app's activities from the application's start on. */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new AppOpenAdManager());
    }

    /** The interstitial stands in when the ad core has no app-open ad type. */
    public static boolean shouldShowInterstitial() {
        return d_2.b().h == null;
    }

    public static long getLoadTimeout() {
        return LOAD_TIMEOUT;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities != 1 || !wentToBackground) {
            return;
        }
        wentToBackground = false;
        // The landing screens wait for their own ad.
        if (activity instanceof LandingActivity || activity instanceof BackToFrontLandingActivity) {
            return;
        }
        // The user comes back from a page the app opened itself: no ad this time.
        if (d_2.b().skipAppOpenAdOnce) {
            d_2.b().skipAppOpenAdOnce = false;
            return;
        }
        LOG.debug("Back to front from " + activity.getClass().getSimpleName());
        activity.startActivity(new Intent(activity, BackToFrontLandingActivity.class));
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            wentToBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
