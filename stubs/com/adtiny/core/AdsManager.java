// Stand-in for the ads core of AdTiny 1.2.0 (com.adtiny.core), an outside ad framework with no
// public coordinates: what the app's ad providers (app/ads, adapters/max) read and implement. No ad
// network is reached, so no ad is ever ready. Its one instance is d_2.b().
package com.adtiny.core;

import android.app.Activity;
import android.view.ViewGroup;

import adcore.AdUnitIds;
import adcore.AppAdPolicy;
import adcore.NativeAdLayout;

public class AdsManager implements MediationConfig {
    /** The ad unit ids of the mediation in use; null until the app configures ads. */
    public AdUnitIds adUnitIds;
    /** Decides whether an ad type may be loaded and a placement shown. */
    public AppAdPolicy adPolicy = new AppAdPolicy();
    public final AdsConfig listenerRegistry = new AdsConfig();
    public final Settings settings = new Settings();

    AdsManager() {
    }

    public static AdsManager getInstance() {
        return d_2.b();
    }

    public static final class Settings {
        /** Name of the mediation platform, given with revenue reports. */
        public String platform;
    }

    /** Global ad events, for the listeners in AdsConfig. */
    public interface AdListener {
        void onInterstitialAdShowed(String placement);

        void onInterstitialAdClosed(String placement);

        void onAdShown(String scene);
    }

    /** How a full-screen ad show ended. */
    public interface ShowAdCallback {
        void onAdShowFailed();

        void onAdClosed();

        void onAdShowed();
    }

    /** How showing a native ad into a container ended. */
    public interface ShowCallback {
        void onAdFailedToShow();

        void onAdShowed();
    }

    /** Told when the native ad requested through d_2.e has been handed to its presenter. */
    public interface NativeAdCallback {
        void onNativeAdLoaded();
    }

    public interface AdProvider {
        void loadAd();

        void pauseLoadAd();

        void resumeLoadAd();
    }

    public interface InterstitialAdProvider extends AdProvider {
        boolean isReady();

        void showAd(Activity activity, String placement, ShowAdCallback callback);
    }

    public interface AppOpenAdProvider extends AdProvider, d_2.b_2 {
    }

    public interface RewardedAdProvider extends AdProvider {
    }

    public interface RewardedInterstitialAdProvider extends AdProvider {
    }

    public interface BannerAdProvider extends AdProvider {
    }

    public interface NativeAdProvider extends AdProvider {
        boolean isLoaded();

        /** Hands the loaded ad to the presenter, if the presenter is of this provider's kind. */
        void deliverAd(NativeAdPresenter presenter);
    }

    /**
     * One native-ad request: the handle that d_2.e returns. The provider fills ad, adView and
     * adContainer, then calls listener; the screen then shows it with showAd.
     */
    public abstract static class NativeAdPresenter<A, V, C> {
        public A ad;
        public V adView;
        public C adContainer;
        public NativeAdCallback listener;

        public abstract void showAd(ViewGroup container, NativeAdLayout layout, String scene, ShowCallback callback);

        public abstract void destroy();
    }
}
