package adapters.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import adcore.ActivityHolder;
import adcore.AdType;
import adcore.AdUnitIds;
import adcore.RetryHelper;
import app.ads.AdRevenueReporter;
import common.Logger;

/**
 * MAX interstitials: loads one ad at a time while the app is in front and the policy allows,
 * retries failed loads with RetryHelper's back-off, and shows the loaded ad at a placement.
 */
public final class MaxInterstitialAdProvider implements AdsManager.InterstitialAdProvider {
    public static final Logger LOG = new Logger("MaxInterstitialAdProvider");
    public final Context context;
    public final AdsManager adManager;
    @NonNull
    public final RetryHelper retryHelper = new RetryHelper();
    public MaxInterstitialAd interstitialAd;
    public boolean isLoading;
    public boolean isLoaded;
    public String placement;
    public AdsManager.ShowAdCallback showCallback;

    public MaxInterstitialAdProvider(Context context) {
        this.context = context.getApplicationContext();
        this.adManager = AdsManager.getInstance();
    }

    @Override
    public void loadAd() {
        retryHelper.reset();
        doLoadAd();
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        retryHelper.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        if (!isLoaded) {
            loadAd();
        }
    }

    @Override
    public boolean isReady() {
        return isLoaded && interstitialAd != null && interstitialAd.isReady();
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryHelper.retriedTimes);
        AdUnitIds unitIds = adManager.adUnitIds;
        if (unitIds == null || TextUtils.isEmpty(unitIds.interstitialAdUnitId)) {
            LOG.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }
        if (isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (isLoading) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        if (!adManager.adPolicy.shouldLoad(AdType.Interstitial)) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }
        isLoading = true;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new MaxInterstitialAd(unitIds.interstitialAdUnitId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                LOG.debug("==> onAdLoaded");
                isLoading = false;
                isLoaded = true;
                retryHelper.reset();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LOG.debug("==> onAdLoadFailed, code: " + error.getCode() + ", msg: " + error.getMessage());
                isLoading = false;
                isLoaded = false;
                retryHelper.scheduleRetry(MaxInterstitialAdProvider.this::doLoadAd);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                LOG.debug("==> onAdDisplayed");
                for (AdsManager.AdListener listener : adManager.listenerRegistry.listeners) {
                    listener.onInterstitialAdShowed(placement);
                }
                if (showCallback != null) {
                    showCallback.onAdShowed();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LOG.debug("==> onAdHidden");
                for (AdsManager.AdListener listener : adManager.listenerRegistry.listeners) {
                    listener.onInterstitialAdClosed(placement);
                }
                AdsManager.ShowAdCallback callback = showCallback;
                showCallback = null;
                if (callback != null) {
                    callback.onAdClosed();
                }
                doLoadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LOG.debug("==> onAdDisplayFailed, code: " + error.getCode());
                AdsManager.ShowAdCallback callback = showCallback;
                showCallback = null;
                if (callback != null) {
                    callback.onAdShowFailed();
                }
                doLoadAd();
            }
        });
        interstitialAd.setRevenueListener(ad -> AdRevenueReporter.report(context, AdType.Interstitial, ad, placement, adManager.listenerRegistry));
        interstitialAd.loadAd();
    }

    @Override
    public void showAd(Activity activity, String placement, AdsManager.ShowAdCallback callback) {
        if (!adManager.adPolicy.shouldShow(AdType.Interstitial, placement)) {
            LOG.debug("Skip showing, should not show: " + placement);
            if (callback != null) {
                callback.onAdShowFailed();
            }
            return;
        }
        if (!isReady()) {
            LOG.debug("Interstitial ad is not ready, fail to show");
            if (callback != null) {
                callback.onAdShowFailed();
            }
            return;
        }
        this.placement = placement;
        this.showCallback = callback;
        isLoaded = false;
        interstitialAd.showAd(placement);
    }
}
