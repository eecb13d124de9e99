/*
 * Contract with two load entry points, each taking a context and a load request: one is paired
 * with an interstitial ad handler and the other with a rewarded ad handler.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scar.AdLoadRequest;

public interface f_2 {
    void a(Context context, AdLoadRequest adLoadRequest, ScarInterstitialAdHandler scarInterstitialAdHandler);

    void b(Context context, AdLoadRequest adLoadRequest, ScarRewardedAdHandler scarRewardedAdHandler);
}
