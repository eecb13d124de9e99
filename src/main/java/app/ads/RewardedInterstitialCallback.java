/*
 * Passes the outcome of a rewarded interstitial load back to AdmobRewardedInterstitialAdProvider,
 * the same way RewardedAdCallback does for rewarded ads. On failure the held ad is cleared and
 * another doLoadAd is scheduled through the provider's retry helper. On success the ad is stored
 * and the helper reset.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.adtiny.core.AdsManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.ArrayList;

/**
 * Load callback for AdmobRewardedInterstitialAdProvider. Both outcomes clear loading so that later doLoadAd calls are not
 * blocked as already loading.
 */
public final class RewardedInterstitialCallback extends RewardedInterstitialAdLoadCallback {

    /**
     * Provider whose rewardedInterstitialAd, loading and retryScheduler fields this callback
     * writes directly.
     */
    public final AdmobRewardedInterstitialAdProvider provider;

    public RewardedInterstitialCallback(AdmobRewardedInterstitialAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdmobRewardedInterstitialAdProvider.logger.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);

        // A stale ad is dropped on failure, so the provider holds none until a later load
        // succeeds.
        this.provider.rewardedInterstitialAd = null;
        this.provider.loading = false;
        // doLoadAd is retried instead of loadAd, so its checks run again and the retry helper
        // keeps its state.
        this.provider.retryScheduler.scheduleRetry(() -> provider.doLoadAd());
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        AdmobRewardedInterstitialAdProvider.logger.debug("==> onAdLoaded");

        this.provider.rewardedInterstitialAd = rewardedInterstitialAd;
        // Resetting on success means a later failure starts a new retry series.
        this.provider.retryScheduler.reset();
        this.provider.loading = false;

        ArrayList<AdsManager.AdListener> listeners = this.provider.adConfig.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdListener adListener : listeners) {
                // listeners take no action on a rewarded interstitial ad load
            }
        }
    }
}
