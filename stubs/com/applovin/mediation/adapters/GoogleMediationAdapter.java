package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Stand-in for AppLovin's Google (AdMob) mediation adapter. It mediates no ads here, so there is
 * never an app-open ad whose revenue it would pass on to MAX.
 */
public final class GoogleMediationAdapter {
    private GoogleMediationAdapter() {
    }

    /** The adapter's app-open paid-event hand-off; nothing to report without a served ad. */
    public static void c(GoogleMediationAdapter adapter, AppOpenAd ad, MaxAdapterResponseParameters parameters, String adUnitId, AdValue adValue) {
    }
}
