/*
 * Keeps at most one preloaded AppLovin MAX native ad, together with its loader and rendered view,
 * and hands it to requesters. loadAd resets retry state and calls doLoadAd, which passes a chain
 * of gates before starting a single load. A successful load goes straight to the most recent
 * waiting request if there is one. Otherwise it is stored until deliverAd is called. After every
 * hand-off the stored fields are cleared and the next load starts at once. Failures schedule a
 * retry through RetryHelper. isLoading, loadedAd, nativeAdLoader and nativeAdView are state shared
 * between the loader listener and the public methods.
 */
package adapters.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.AdsManager;
import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.PendingNativeAds;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.Stack;

import adcore.ActivityHolder;
import adcore.AdUnitIds;
import adcore.AdType;
import adcore.RetryHelper;
import app.ads.DispatchListener;
import common.Logger;

public final class NativeAdProvider implements AdsManager.NativeAdProvider {
    public static final Logger LOG = new Logger("MaxNativeAdProvider");

    /**
     * The application context is held so the provider does not keep an activity alive. It is used
     * to build the ad view.
     */
    public final Context context;
    public final AdsManager adManager;
    @NonNull
    public final RetryHelper retryHelper;
    /**
     * Set true just before a load starts and false in both load callbacks, so loads never overlap.
     */
    public boolean isLoading = false;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd loadedAd;
    public MaxNativeAdView nativeAdView;

    public NativeAdProvider(Context context) {
        this.context = context.getApplicationContext();
        adManager = AdsManager.getInstance();
        retryHelper = new RetryHelper();
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");

        // Only clears retry state. A load already in flight is not stopped.
        retryHelper.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");

        // Loads only when nothing is stored. doLoadAd would also skip in that case.
        if (loadedAd == null) {
            loadAd();
        }
    }

    @Override
    public boolean isLoaded() {
        return loadedAd != null;
    }

    @Override
    public void loadAd() {
        retryHelper.reset();
        doLoadAd();
    }

    @Override
    public void deliverAd(AdsManager.NativeAdPresenter adRequest) {
        // All three fields must be set. They are only all set when a loaded ad found no waiting
        // request.
        if (loadedAd == null || nativeAdLoader == null || nativeAdView == null) {
            return;
        }

        // Requests of other types are ignored, and the ad stays stored for a later call.
        if (adRequest instanceof NativeAdHolder) {
            NativeAdHolder nativeAdRequest = (NativeAdHolder) adRequest;
            nativeAdRequest.maxAd = loadedAd;
            nativeAdRequest.adLoader = nativeAdLoader;
            nativeAdRequest.adView = nativeAdView;
            nativeAdRequest.listener.onNativeAdLoaded();

            // Ownership moves to the holder. Clearing the fields keeps the same ad from being
            // delivered twice, and the next ad is preloaded.
            loadedAd = null;
            nativeAdLoader = null;
            nativeAdView = null;

            doLoadAd();
        }
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryHelper.retriedTimes);
        AdUnitIds unitInfo = adManager.adUnitIds;
        // Every gate below returns before isLoading is set, so a skipped call leaves no state
        // behind.
        if (unitInfo == null) {
            return;
        }

        String nativeAdUnitId = unitInfo.nativeAdUnitId;
        if (TextUtils.isEmpty(nativeAdUnitId)) {
            LOG.debug("NativeAdUnitId is empty, do not load");
            return;
        }

        if (isLoaded()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (isLoading) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!adManager.adPolicy.shouldLoad(AdType.Native)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // MaxNativeAdLoader is built with an activity, so loading waits until ActivityHolder has
        // one.
        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        isLoading = true;
        // The previous loader, if any, is destroyed before a new one replaces it.
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        nativeAdLoader = new MaxNativeAdLoader(nativeAdUnitId, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                LOG.debug("==> onNativeAdLoaded");

                loadedAd = ad;
                retryHelper.reset();
                isLoading = false;

                // Waiting requests form a stack, so the most recent request gets the ad first.
                Stack<AdsManager.NativeAdPresenter> pendingAds = PendingNativeAds.getInstance().pendingAds;
                AdsManager.NativeAdPresenter adRequest;
                if (pendingAds.isEmpty()) {
                    adRequest = null;
                } else {
                    adRequest = pendingAds.pop();
                }
                // A popped request that is not a NativeAdHolder is dropped from the stack, and the
                // ad is stored just as when the stack is empty.
                if (adRequest instanceof NativeAdHolder) {
                    NativeAdHolder nativeAdRequest = (NativeAdHolder) adRequest;
                    nativeAdRequest.maxAd = ad;
                    nativeAdRequest.adLoader = nativeAdLoader;
                    nativeAdRequest.adView = nativeAdView;
                    nativeAdRequest.listener.onNativeAdLoaded();

                    loadedAd = null;
                    nativeAdLoader = null;
                    // Qualified because the callback parameter shadows the field.
                    NativeAdProvider.this.nativeAdView = null;

                    doLoadAd();
                } else {
                    NativeAdProvider.this.nativeAdView = nativeAdView;
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                LOG.debug("==> onNativeFail, code: " + error.getCode() + ", msg: " + error.getMessage());

                loadedAd = null;
                isLoading = false;

                // The load flag is already cleared, so the retry's doLoadAd can pass the isLoading
                // gate.
                retryHelper.scheduleRetry(new DispatchListener(NativeAdProvider.this, 3));
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {

            }
        });
        // Maps the placeholder layout's view ids to the ad's title, body, advertiser, icon, media,
        // options and call-to-action slots.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_place_holder)
                .setTitleTextViewId(R.id.tv_title)
                .setBodyTextViewId(R.id.tv_body)
                .setAdvertiserTextViewId(R.id.tv_subtitle)
                .setIconImageViewId(R.id.iv_icon)
                .setMediaContentViewGroupId(R.id.v_mediaViewContainer)
                .setOptionsContentViewGroupId(R.id.v_options)
                .setCallToActionButtonId(R.id.btn_cta)
                .build();

        // Each load renders into a fresh view inflated with the application context.
        nativeAdLoader.loadAd(new MaxNativeAdView(binder, context));
    }
}
