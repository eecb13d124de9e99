/*
 * Receives rewarded-ad load results for its owning RewardedAdProvider. On success it resets retry
 * state and clears the loading flag. On failure it clears the flag and schedules a retry, which
 * runs through ActionDispatcher.onRetry back to the owner's doLoadAd.
 */
package adapters.max;

import com.adtiny.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.ArrayList;

public final class RewardedAdListener extends RewardedAdProvider.BaseAdListener {
    public final RewardedAdProvider owner;

    public RewardedAdListener(RewardedAdProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        RewardedAdProvider.LOG.debug("==> onRewardedAdLoadSuccess");
        RewardedAdProvider rewardedAd = owner;
        rewardedAd.retryHelper.reset();

        rewardedAd.isLoading = false;
        ArrayList<AdsManager.AdListener> requestQueue = rewardedAd.listenerRegistry.listeners;
        if (!requestQueue.isEmpty()) {
            for (AdsManager.AdListener listener : requestQueue) {
                // registered listeners get no callback for this event
            }
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        RewardedAdProvider.LOG.debug("==> onRewardedAdLoadFailure, errorCode: " + error.getCode() + ", msg: " + error.getMessage());

        RewardedAdProvider rewardedAd = owner;
        rewardedAd.isLoading = false;

        // onRetry ignores kind and casts the target to this class to reach owner.
        rewardedAd.retryHelper.scheduleRetry(new ActionDispatcher(this, 0));
    }
}
