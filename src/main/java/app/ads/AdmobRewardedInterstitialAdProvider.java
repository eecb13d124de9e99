package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AdsConfig;
import com.adtiny.core.AdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import adcore.ActivityHolder;
import adcore.AdType;
import adcore.RetryHelper;
import common.Logger;

/**
 * AdMob rewarded interstitials. Loads one ad while the app
 * is in front and the policy allows; RewardedInterstitialCallback retries failures. The ad core's
 * unit ids hold no rewarded-interstitial id, so with that empty id nothing is loaded.
 */
public final class AdmobRewardedInterstitialAdProvider implements AdsManager.RewardedInterstitialAdProvider {
    public static final Logger logger = new Logger("AdmobRewardedInterstitialAdProvider");
    public final Context context;
    public final AdsConfig adConfig;
    public final AdsManager adsManager;
    @NonNull
    public final RetryHelper retryScheduler = new RetryHelper();
    public RewardedInterstitialAd rewardedInterstitialAd;
    public String adUnitId;
    public boolean loading;

    public AdmobRewardedInterstitialAdProvider(Context context, AdsConfig adConfig) {
        this.context = context.getApplicationContext();
        this.adConfig = adConfig;
        this.adsManager = AdsManager.getInstance();
    }

    @Override
    public void loadAd() {
        retryScheduler.reset();
        doLoadAd();
    }

    @Override
    public void pauseLoadAd() {
        logger.debug("==> pauseLoadAd");
        retryScheduler.reset();
    }

    @Override
    public void resumeLoadAd() {
        logger.debug("==> resumeLoadAd");
        if (rewardedInterstitialAd == null) {
            loadAd();
        }
    }

    public void doLoadAd() {
        logger.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retriedTimes);
        if (TextUtils.isEmpty(adUnitId)) {
            logger.debug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }
        if (rewardedInterstitialAd != null) {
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
        if (!adsManager.adPolicy.shouldLoad(AdType.RewardedInterstitial)) {
            logger.debug("Skip loading, should not load");
            return;
        }
        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }
        loading = true;
        RewardedInterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                new RewardedInterstitialCallback(this));
    }
}
