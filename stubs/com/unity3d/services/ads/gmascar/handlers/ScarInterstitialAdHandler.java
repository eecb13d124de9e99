package com.unity3d.services.ads.gmascar.handlers;

/**
 * Stand-in for Unity Ads' SCAR interstitial handler, which passes GMA ad events to the Unity Ads
 * runtime. That runtime is not in this build, so the events go nowhere.
 */
public class ScarInterstitialAdHandler {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode, String errorMessage) {
    }
}
