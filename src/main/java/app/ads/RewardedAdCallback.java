/*
 * Receives the outcome of one RewardedAd.load started by AdmobRewardedAdProvider.doLoadAd and
 * writes it into the provider's public fields. Failure clears the ad and loading and schedules
 * another doLoadAd through the retry helper. Success stores the ad, resets the helper and clears
 * loading.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.adtiny.core.AdsManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

public final class RewardedAdCallback extends RewardedAdLoadCallback {

    public final AdmobRewardedAdProvider provider;

    public RewardedAdCallback(AdmobRewardedAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdmobRewardedAdProvider.logger.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);

        this.provider.rewardedAd = null;
        this.provider.loading = false;
        // Retries go through doLoadAd, not loadAd, so its checks run again and the retry helper is
        // not reset.
        this.provider.retryScheduler.scheduleRetry(() -> provider.doLoadAd());
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        AdmobRewardedAdProvider.logger.debug("==> onAdLoaded");

        this.provider.rewardedAd = rewardedAd;
        // Resetting on success means a later failure starts a new retry series.
        this.provider.retryScheduler.reset();
        this.provider.loading = false;

        ArrayList<AdsManager.AdListener> listeners = this.provider.adConfig.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdListener adListener : listeners) {
                // listeners take no action on a rewarded ad load
            }
        }
    }
}
