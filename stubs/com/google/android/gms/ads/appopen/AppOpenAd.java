package com.google.android.gms.ads.appopen;

/** Stand-in for Google Mobile Ads' AppOpenAd: never loaded in this build. */
public abstract class AppOpenAd {
}
