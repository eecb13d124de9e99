// Stand-in for AdTiny 1.2.0 (com.adtiny.core): the ad unit ids of the mediation in use; an empty id
// means that ad type is not loaded.
package adcore;

public final class AdUnitIds {
    public String interstitialAdUnitId;
    public String nativeAdUnitId;
    public String rewardedAdUnitId;
}
