// Stand-in for the ads facade of AdTiny 1.2.0 (com.adtiny.core), under the short (obfuscated) names
// that the app calls. It is the one AdsManager instance: it forwards to the providers of the
// mediation set in c, and with none set (or with the ad SDK stand-ins, which never load) it reports
// no ad ready, shows none and fills no native slot.
package com.adtiny.core;

import android.app.Activity;
import android.app.Application;

import adcore.ActivityHolder;
import adcore.AdType;
import adcore.AdUnitIds;
import ads.MediationFactory;

public final class d_2 extends AdsManager {
    private static final d_2 instance = new d_2();

    /** The mediation whose providers serve the ads; set by init, else null. */
    public AdMediation c;
    /** The app-open ad; set by init, else null. */
    public b_2 h;
    /** Set by f(): the next return to the app shows no app-open ad. Whoever shows one clears it. */
    public boolean skipAppOpenAdOnce;

    private d_2() {
    }

    public static d_2 b() {
        return instance;
    }

    /**
     * Starts ads: holds the resumed activity for loads, builds the mediation with the factory and,
     * once its SDK is up, loads each full-screen and native format.
     */
    public void init(Application application, MediationFactory factory, AdUnitIds unitIds) {
        adUnitIds = unitIds;
        application.registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
        AdMediation mediation = factory.create(application, this);
        c = mediation;
        h = mediation.getAppOpenAdProvider();
        mediation.initialize(() -> {
            AdProvider[] providers = {mediation.getInterstitialAdProvider(), mediation.getNativeAdProvider(),
                    mediation.getAppOpenAdProvider(), mediation.getRewardedAdProvider(),
                    mediation.getRewardedInterstitialAdProvider()};
            for (AdProvider provider : providers) {
                provider.loadAd();
            }
        });
    }

    /** Whether an interstitial ad is loaded. */
    public boolean c() {
        return c != null && c.getInterstitialAdProvider().isReady();
    }

    /**
     * Requests a native ad. The callback is told once an ad is handed to the returned presenter;
     * null when no mediation is set.
     */
    public NativeAdPresenter<?, ?, ?> e(NativeAdCallback callback) {
        if (c == null) {
            return null;
        }
        NativeAdPresenter<?, ?, ?> presenter = c.createAdRenderer();
        presenter.listener = callback;
        AdPresenterRegistry.getInstance().presenters.add(presenter);
        NativeAdProvider provider = c.getNativeAdProvider();
        if (provider.isLoaded()) {
            provider.deliverAd(presenter);
        } else {
            PendingNativeAds.getInstance().pendingAds.push(presenter);
            provider.loadAd();
        }
        return presenter;
    }

    /** The app is about to open an outside page: skip the app-open ad when the user comes back. */
    public void f() {
        skipAppOpenAdOnce = true;
    }

    /** Whether the policy lets an interstitial show at this placement. */
    public boolean g(String placement) {
        return adPolicy.shouldShow(AdType.Interstitial, placement);
    }

    /** Shows the loaded interstitial; the callback (may be null) hears how it ended. */
    public void h(Activity activity, String placement, l_2 callback) {
        if (c == null) {
            if (callback != null) {
                callback.a();
            }
            return;
        }
        c.getInterstitialAdProvider().showAd(activity, placement, callback);
    }

    /** Holds the activity that ad loads run from. */
    public void i(Activity activity) {
        ActivityHolder.getInstance().activity = activity;
    }

    /** The app-open ad. */
    public interface b_2 {
        /** Whether it is loaded. */
        boolean c();

        /** Shows it; the callback hears how the show ended. */
        void a(Activity activity, String scene, k_2 callback);
    }

    /** A full-screen show callback whose failure is a(). */
    public interface l_2 extends ShowAdCallback {
        void a();

        @Override
        default void onAdShowFailed() {
            a();
        }

        @Override
        default void onAdClosed() {
        }
    }

    /** The app-open ad's show callback. */
    public interface k_2 extends l_2 {
    }

    /** Told when a native ad fails to show. */
    public interface m_2 {
        void a();
    }
}
