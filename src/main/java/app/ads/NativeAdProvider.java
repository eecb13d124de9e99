/*
 * Loads one AdMob native ad at a time, keeps it until a presenter takes it, then starts loading
 * the next. doLoadAd checks a chain of conditions before building an AdLoader. Success arrives in
 * MultiCallback's onNativeAdLoaded, and failure arrives in the inline listener, which schedules a
 * retry. The nativeAd, loading and taskQueue fields are the state both paths share.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import adcore.ActivityHolder;
import adcore.AdType;
import adcore.AdUnitIds;
import adcore.RetryHelper;
import common.Logger;

public final class NativeAdProvider implements AdsManager.NativeAdProvider {
    public static final Logger LOG = new Logger("AdmobNativeAdProvider");

    /**
     * The cached ad, null when none is waiting; isLoaded is derived from it.
     */
    public NativeAd nativeAd;

    /**
     * True while a request is outstanding; cleared on both success and failure.
     */
    public boolean loading = false;

    public final AdsManager core = AdsManager.getInstance();

    /**
     * Tracks retries: reset clears the count, and scheduleRetry queues another doLoadAd after a
     * failure.
     */
    @NonNull
    public final RetryHelper taskQueue = new RetryHelper();

    @Override
    public final void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only resets the retry state; the cached ad and the loading flag are left as they are.
        this.taskQueue.reset();
    }

    @Override
    public final void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        if (this.nativeAd == null) {
            this.loadAd();
        }
    }

    @Override
    public final boolean isLoaded() {
        return this.nativeAd != null;
    }

    @Override
    public final void deliverAd(AdsManager.NativeAdPresenter presenter) {
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd == null) {
            return;
        }
        // Other presenter types get nothing, and the ad stays cached.
        if (presenter instanceof AdmobNativeAdPresenter) {
            AdsManager.NativeAdPresenter admobNativeAdPresenter = (AdmobNativeAdPresenter) presenter;
            admobNativeAdPresenter.ad = nativeAd;
            admobNativeAdPresenter.adView = null;
            admobNativeAdPresenter.adContainer = null;
            admobNativeAdPresenter.listener.onNativeAdLoaded();
            // The ad is handed off once, then cleared so the next one can preload.
            this.nativeAd = null;
            doLoadAd();
        }
    }

    @Override
    public final void loadAd() {
        // A fresh load starts with the retry count reset.
        taskQueue.reset();
        doLoadAd();
    }

    public final void doLoadAd() {
        long retriedTimes = taskQueue.retriedTimes;
        LOG.debug("==> doLoadAd, retriedTimes: " + retriedTimes);
        AdUnitIds config = core.adUnitIds;
        if (config == null) {
            return;
        }
        String nativeAdUnitId = config.nativeAdUnitId;
        if (TextUtils.isEmpty(nativeAdUnitId)) {
            LOG.debug("NativeAdUnitId is empty, do not load");
            return;
        }
        if (isLoaded()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (loading) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        // Loads only while the app is in the foreground and the ad policy allows native ads.
        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        if (!core.adPolicy.shouldLoad(AdType.Native)) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }
        // Set only after every check passes, so each early return above leaves loading false and
        // schedules no retry.
        loading = true;
        AdLoader adLoader = new AdLoader.Builder(activity, nativeAdUnitId)
                .forNativeAd(new MultiCallback(this, 0))
                .withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
                        LOG.warn("==> onAdFailedToLoad, errorCode: " + error.getCode() + ", msg: " + error.getMessage(), null);
                        nativeAd = null;
                        loading = false;
                        // The retry calls doLoadAd rather than loadAd, so the retry count keeps
                        // growing instead of being reset.
                        taskQueue.scheduleRetry(NativeAdProvider.this::doLoadAd);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

}
