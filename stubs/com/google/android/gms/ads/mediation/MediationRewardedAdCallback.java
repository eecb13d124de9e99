package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Stand-in for Google Mobile Ads' MediationRewardedAdCallback. */
public interface MediationRewardedAdCallback {
    void onUserEarnedReward(RewardItem rewardItem);
}
