package adapters.max;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Tries the ad unit ids of one load in turn: a failure moves to the next id, and only the last
 * failure (or the first success) reaches the load's own callback.
 */
public final class RetryingLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final MaxRewardedInterstitialAdProvider.LoadOptions options;

    public RetryingLoadCallback(MaxRewardedInterstitialAdProvider.LoadOptions options) {
        this.options = options;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        options.callback.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        options.retryCount++;
        if (options.retryCount < options.adUnitIds.length) {
            RewardedInterstitialAd.load(options.context, options.adUnitIds[options.retryCount], options.adRequest, this);
        } else {
            options.callback.onAdFailedToLoad(error);
        }
    }
}
