// Stand-in for AdTiny 1.2.0's mediation interface (com.adtiny.core): what an ad network adapter
// such as the app's MaxAdapter gives the core.
package com.adtiny.core;

import android.app.Activity;

import ads.MediationInitListener;

public interface AdMediation {
    interface InitListener {
        void onInitialized();
    }

    void initialize(MediationInitListener listener);

    void enableVerboseLogging();

    void disableVerboseLogging();

    void showMediationDebugger(Activity activity);

    AdsManager.InterstitialAdProvider getInterstitialAdProvider();

    AdsManager.RewardedAdProvider getRewardedAdProvider();

    AdsManager.RewardedInterstitialAdProvider getRewardedInterstitialAdProvider();

    AdsManager.AppOpenAdProvider getAppOpenAdProvider();

    AdsManager.BannerAdProvider getBannerAdProvider();

    AdsManager.NativeAdProvider getNativeAdProvider();

    /** A new presenter for one native-ad request. */
    AdsManager.NativeAdPresenter<?, ?, ?> createAdRenderer();
}
