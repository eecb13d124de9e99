// Stand-in for AdTiny 1.2.0's ad types (com.adtiny.core), which policies and revenue reports name.
package adcore;

public enum AdType {
    Interstitial,
    RewardedVideo,
    RewardedInterstitial,
    Native,
    AppOpen
}
