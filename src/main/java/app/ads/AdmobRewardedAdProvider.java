/*
 * Loads and holds one AdMob rewarded ad for the shared AdsManager. loadAd and resumeLoadAd start a
 * load through doLoadAd, which runs a chain of checks before calling RewardedAd.load.
 * RewardedAdCallback then writes the result back into rewardedAd and loading and, on failure,
 * schedules doLoadAd again through retryScheduler. rewardedAd, loading and retryScheduler are
 * public fields that the callback changes directly, so their state is shared between the two
 * classes.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import adcore.ActivityHolder;
import adcore.AppAdPolicy;
import adcore.AdType;
import adcore.RetryHelper;

import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AdsConfig;
import com.adtiny.core.AdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import common.Logger;

public final class AdmobRewardedAdProvider implements AdsManager.RewardedAdProvider {
    public static final Logger logger = new Logger("AdmobRewardedAdProvider");
    public final Context context;
    public final AdsConfig adConfig;
    public final AdsManager adsManager;
    public RewardedAd rewardedAd;
    @NonNull
    public final RetryHelper retryScheduler;

    /**
     * True from just before RewardedAd.load until the callback reports success or failure;
     * doLoadAd refuses to start a second load in that window.
     */
    public boolean loading = false;

    public AdmobRewardedAdProvider(Context context, AdsConfig adConfig) {
        // The application context is stored rather than the passed one, so the provider never
        // keeps an Activity reference.
        this.context = context.getApplicationContext();
        this.adConfig = adConfig;
        this.adsManager = AdsManager.getInstance();
        this.retryScheduler = new RetryHelper();
    }

    @Override
    public final void pauseLoadAd() {
        logger.debug("==> pauseLoadAd");

        // Only the retry state is reset; an in-flight load, loading and rewardedAd are left
        // unchanged.
        retryScheduler.reset();
    }

    @Override
    public final void resumeLoadAd() {
        logger.debug("==> resumeLoadAd");

        // A held ad makes a reload pointless, so resuming only loads when no ad is stored.
        if (rewardedAd == null) {
            loadAd();
        } else {
            logger.debug("mRewardedAd exists, skip this time resumeLoadAd");
        }
    }

    public final void doLoadAd() {
        long retriedTimes = retryScheduler.retriedTimes;
        logger.debug("==> doLoadAd, retriedTimes: " + retriedTimes);

        // Every skip below returns before loading is set, so a later call can try again once the
        // missing condition holds.
        if (this.adsManager.adUnitIds == null) {
            return;
        }

        String adUnitId = this.adsManager.adUnitIds.rewardedAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        if (rewardedAd != null) {
            logger.debug("Skip loading, already loaded");
            return;
        }

        if (loading) {
            logger.debug("Skip loading, already loading");
            return;
        }

        if (!AdsAppStateController.isForeground()) {
            logger.debug("Skip loading, not foreground");
            return;
        }

        AppAdPolicy adStrategy = this.adsManager.adPolicy;
        if (!adStrategy.shouldLoad(AdType.RewardedVideo)) {
            logger.debug("Skip loading, should not load");
            return;
        }

        // The held Activity is passed to RewardedAd.load as its context; with none, nothing is
        // requested.
        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }

        // Set before the asynchronous load starts, so a doLoadAd arriving before the callback sees
        // loading and skips.
        loading = true;

        RewardedAd.load(activity, adUnitId,
                new AdRequest.Builder().build(),
                new RewardedAdCallback(this));
    }


    @Override
    public final void loadAd() {
        // A fresh request starts a new retry series, while retries from RewardedAdCallback call
        // doLoadAd directly and leave the helper's state as it is.
        retryScheduler.reset();
        doLoadAd();
    }
}
