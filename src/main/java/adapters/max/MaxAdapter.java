/*
 * Adapts the AppLovin MAX SDK to the AdMediation interface. The constructor builds one provider
 * per ad format, and the getters always hand back those same instances, so every caller shares
 * their state. initialize sets privacy flags, names the mediation provider, records a start time
 * and starts the SDK, then leaves it to an SdkInitTimer to detect readiness. onSdkInitialized
 * measures latency from that start time, applies GDPR consent from the SDK configuration and
 * finally notifies the listener. Verbose logging and the mediation debugger go straight to the SDK
 * instance.
 */
package adapters.max;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import ads.MediationInitListener;

import com.adtiny.core.AdMediation;
import com.adtiny.core.AdsManager;
import com.adtiny.core.MediationConfig;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import common.Logger;

import ora.lib.ads.AdsDebugActivity;

public final class MaxAdapter implements AdMediation {
    public static final Logger LOG = Logger.create(MaxAdapter.class);
    public final Context context;
    public final MediationConfig core;
    /**
     * Handler bound to the main looper; SdkInitTimer posts its completion runnables here so they
     * run on the main thread.
     */
    public final Handler mainHandler;
    public final NativeAdProvider nativeProvider;
    public final RewardedAdProvider rewardedProvider;
    public final MaxRewardedInterstitialAdProvider rewardedInterstitialProvider;
    public final MaxInterstitialAdProvider interstitialProvider;
    public final MaxAppOpenAdProvider appOpenProvider;
    public final MaxBannerAdProvider bannerProvider;
    /**
     * Elapsed-realtime timestamp taken just before the SDK starts; onSdkInitialized subtracts it,
     * e.g. a start at 10000 ms and a callback at 10750 ms logs a latency of 750ms.
     */
    public long initStartTime;

    public MaxAdapter(Context context, MediationConfig core) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initStartTime = 0L;
        // The native and rewarded-interstitial providers receive this application context, while
        // the interstitial, app-open and banner providers receive the context argument as passed.
        this.context = context.getApplicationContext();
        this.core = core;
        this.nativeProvider = new NativeAdProvider(this.context);
        this.rewardedProvider = new RewardedAdProvider(core);
        this.rewardedInterstitialProvider = new MaxRewardedInterstitialAdProvider(this.context);
        this.interstitialProvider = new MaxInterstitialAdProvider(context);
        this.appOpenProvider = new MaxAppOpenAdProvider(context);
        this.bannerProvider = new MaxBannerAdProvider(context, core);
    }

    /**
     * The callback must be a MediationInitListener or the final cast throws ClassCastException; it
     * is notified in every case, including a null configuration or an unrecognised consent state.
     */
    public static void onSdkInitialized(MaxAdapter adapter, AdMediation.InitListener callback) {
        long latency = SystemClock.elapsedRealtime() - adapter.initStartTime;
        LOG.debug("==> onSdkInitialized, latency: " + latency + "ms, AppLovinSdk.initialized: " + AppLovinSdk.getInstance(adapter.context).isInitialized());
        AppLovinSdkConfiguration configuration = AppLovinSdk.getInstance(adapter.context).getConfiguration();
        if (configuration != null) {
            // Consent is recorded as granted only when the dialog state is APPLIES; DOES_NOT_APPLY
            // and any other state just log.
            if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                LOG.debug("Consent GDPR");
                AppLovinPrivacySettings.setHasUserConsent(true, adapter.context);
            } else if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
                LOG.debug("No need to consent GDPR");
            } else {
                LOG.debug("Unknown GDPR consent dialog state");
            }
        }

        ((MediationInitListener) callback).onInitialized();
    }

    @Override
    public final void enableVerboseLogging() {
        AppLovinSdk.getInstance(this.context).getSettings().setVerboseLogging(true);
    }

    @Override
    public final AdsManager.BannerAdProvider getBannerAdProvider() {
        return this.bannerProvider;
    }

    @Override
    public final AdsManager.NativeAdPresenter<?, ?, ?> createAdRenderer() {
        return new MaxAdRenderer(this.core);
    }

    @Override
    public final AdsManager.NativeAdProvider getNativeAdProvider() {
        return this.nativeProvider;
    }

    @Override
    public final AdsManager.AppOpenAdProvider getAppOpenAdProvider() {
        return this.appOpenProvider;
    }

    @Override
    public final void showMediationDebugger(android.app.Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    @Override
    public final void disableVerboseLogging() {
        AppLovinSdk.getInstance(this.context).getSettings().setVerboseLogging(false);
    }

    @Override
    public final AdsManager.RewardedAdProvider getRewardedAdProvider() {
        return this.rewardedProvider;
    }

    @Override
    public final AdsManager.RewardedInterstitialAdProvider getRewardedInterstitialAdProvider() {
        return this.rewardedInterstitialProvider;
    }

    @Override
    public final AdsManager.InterstitialAdProvider getInterstitialAdProvider() {
        return this.interstitialProvider;
    }

    @Override
    public final void initialize(@NonNull MediationInitListener callback) {
        Context context = this.context;
        // The privacy flags and the mediation provider name are set before initializeSdk, so they
        // are in place when the SDK starts.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context);
        AppLovinPrivacySettings.setDoNotSell(false, context);

        final AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        sdk.setMediationProvider("max");

        LOG.debug("Max do initialize");
        // The timestamp is taken before initializeSdk, so the logged latency covers the whole
        // start-up.
        this.initStartTime = SystemClock.elapsedRealtime();
        // No completion listener is passed; readiness is detected by polling with the timer
        // instead.
        AppLovinSdk.initializeSdk(context, null);

        // Polls until the SDK reports that it is initialized, for at most five seconds
        SdkInitTimer sdkInitTimer = new SdkInitTimer(this, callback);
        sdkInitTimer.start();
    }
}
