package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: events of an AdLoader's ads. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
