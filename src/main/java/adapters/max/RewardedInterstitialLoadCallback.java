package adapters.max;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Load callback of MaxRewardedInterstitialAdProvider: a loaded ad is held with its load time, a
 * failure clears loading and retries with back-off.
 */
public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final MaxRewardedInterstitialAdProvider provider;

    public RewardedInterstitialLoadCallback(MaxRewardedInterstitialAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        MaxRewardedInterstitialAdProvider.LOG.debug("==> onAdLoaded");
        provider.rewardedInterstitialAd = ad;
        provider.lastLoadTime = SystemClock.elapsedRealtime();
        provider.isLoading = false;
        provider.retryPolicy.reset();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        MaxRewardedInterstitialAdProvider.LOG.debug("==> onAdFailedToLoad, code: " + error.getCode() + ", msg: " + error.getMessage());
        provider.rewardedInterstitialAd = null;
        provider.isLoading = false;
        provider.retryPolicy.scheduleRetry(provider::doLoadAd);
    }
}
