package l5;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/**
 * Stand-in for an obfuscated AdMob mediation rewarded-ad adapter: it holds the mediation callback
 * that an earned reward is passed to. No rewarded ad is served in this build.
 */
public class h_2 {
    public MediationRewardedAdCallback d;
}
