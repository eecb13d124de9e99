/*
 * Loads and shows one AdMob interstitial for the shared AdsManager, holding at most one ready ad
 * in interstitialAd and using the loading flag so only one request is in flight. loadAd clears the
 * retry count and calls doLoadAd. doLoadAd checks the unit id, readiness, foreground state, the
 * app ad policy and a held activity before it requests an ad. A failed load gives the RetryHelper
 * a DispatchListener of kind 0, whose onRetry calls doLoadAd again; a successful load resets the
 * retry count. showAd attaches revenue and full-screen callbacks, and dismissal or a failed show
 * clears the ad and starts the next load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adcore.AppAdPolicy;

import adcore.ActivityHolder;
import adcore.AdType;
import adcore.AdUnitIds;
import adcore.RetryHelper;

import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AdsConfig;
import com.adtiny.core.AdsManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import common.Logger;

public final class AdmobInterstitialAdProvider implements AdsManager.InterstitialAdProvider {
    public static final Logger log = new Logger("AdmobInterstitialAdProvider");
    public final Context appContext;
    public final AdsConfig adConfig;
    public final AdsManager adsManager;
    /**
     * The one ad ready to show. It is null until a load succeeds and again after the ad is
     * dismissed or fails to show.
     */
    public InterstitialAd interstitialAd;
    /**
     * True from the moment a request is sent until its load callback arrives; doLoadAd returns
     * early while it is set.
     */
    public boolean loading = false;
    /**
     * Tracks failed load attempts and runs the retry callback. It is reset when a load succeeds,
     * when loadAd is called and when loading is paused.
     */
    @NonNull
    public final RetryHelper retryScheduler;

    /**
     * Only the application context is kept, so no activity passed in is retained by the provider.
     */
    public AdmobInterstitialAdProvider(Context context, AdsConfig adConfig) {
        this.appContext = context.getApplicationContext();
        this.adConfig = adConfig;
        this.adsManager = AdsManager.getInstance();
        this.retryScheduler = new RetryHelper();
    }

    @Override
    public final void pauseLoadAd() {
        log.info("==> pauseLoadAd");
        // Pausing only resets the retry state; the loading flag and any loaded ad stay as they
        // are.
        this.retryScheduler.reset();
    }

    @Override
    public final void resumeLoadAd() {
        log.info("==> resumeLoadAd");
        // Resuming reloads only when no ad is held, and it goes through loadAd, so the retry count
        // starts again from zero.
        if (this.interstitialAd == null) {
            loadAd();
        }
    }

    @Override
    public final boolean isReady() {
        return this.interstitialAd != null;
    }

    @Override
    public final void showAd(@NonNull Activity activity, @NonNull String placement, @Nullable AdsManager.ShowAdCallback listener) {
        // The policy is checked before readiness. A placement the policy blocks therefore reports
        // failure even when an ad is loaded, and that ad is kept for a later call.
        if (!((AppAdPolicy) this.adsManager.adPolicy).shouldShow(AdType.Interstitial, placement)) {
            log.info("Skip showAd, should not show");
            if (listener != null) {
                listener.onAdShowFailed();
                return;
            }
            return;
        }
        Logger logger = log;
        if (!isReady()) {
            logger.error("Interstitial Ad is not ready, fail to to show", null);
            if (listener != null) {
                listener.onAdShowFailed();
                return;
            }
            return;
        }
        // The callbacks are attached to this ad object just before it is shown, so each show
        // reports to its own listener and placement.
        InterstitialAd insterstitialAd = this.interstitialAd;
        // Revenue from this impression is reported with the placement as its key.
        insterstitialAd.setOnPaidEventListener(new PaidEventAndTokenHandler(this, insterstitialAd, placement));
        insterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                AdmobInterstitialAdProvider.log.info("The ad was dismissed.");
                AdsManager.ShowAdCallback callback = listener;
                if (callback != null) {
                    callback.onAdClosed();
                }
                // The field must be cleared before reloading, because doLoadAd skips while
                // isReady() is true and the used ad would block the next request.
                AdmobInterstitialAdProvider.this.interstitialAd = null;
                // App-wide listeners from the config are told after the caller's own callback.
                ArrayList<AdsManager.AdListener> arrayList = AdmobInterstitialAdProvider.this.adConfig.listeners;
                if (!arrayList.isEmpty()) {
                    for (AdsManager.AdListener adsListener : arrayList) {
                        adsListener.onInterstitialAdClosed(placement);
                    }
                }
                // Starts the next load directly and keeps the current retry count, unlike loadAd,
                // which resets it.
                AdmobInterstitialAdProvider.this.doLoadAd();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Logger providerLog = AdmobInterstitialAdProvider.log;
                StringBuilder sb = new StringBuilder();
                sb.append("The ad failed to show, errorCode: ");
                sb.append(adError.getCode());
                sb.append(", msg: ");
                sb.append(adError.getMessage());
                providerLog.info(sb.toString());
                AdsManager.ShowAdCallback callback = listener;
                if (callback != null) {
                    callback.onAdShowFailed();
                }
                // A failed show also discards the ad and reloads, but the app-wide listeners are
                // not told.
                AdmobInterstitialAdProvider.this.interstitialAd = null;
                AdmobInterstitialAdProvider.this.doLoadAd();
            }

            @Override
            public final void onAdShowedFullScreenContent() {
                AdmobInterstitialAdProvider.log.info("The ad was shown.");
                AdsManager.ShowAdCallback callback = listener;
                if (callback != null) {
                    callback.onAdShowed();
                }
                // The ad stays in interstitialAd while it is on screen, so isReady() keeps
                // returning true until it is dismissed or fails to show.
                ArrayList<AdsManager.AdListener> arrayList = AdmobInterstitialAdProvider.this.adConfig.listeners;
                if (!arrayList.isEmpty()) {
                    for (AdsManager.AdListener adsListener : arrayList) {
                        adsListener.onInterstitialAdShowed(placement);
                    }
                }
            }
        });
        insterstitialAd.show(activity);
    }

    /**
     * Each check runs in a fixed order, and the first one that fails logs and returns. For
     * example, with an ad already loaded and loading false, only "already loaded" is logged and no
     * request is made.
     */
    public final void doLoadAd() {
        StringBuilder sb = new StringBuilder("==> doLoadAd, retriedTimes: ");
        sb.append((long) this.retryScheduler.retriedTimes);
        Logger logger = log;
        logger.info(sb.toString());
        AdUnitIds adUnitIds = this.adsManager.adUnitIds;
        // Without AdUnitIds nothing is loaded and nothing is logged beyond the entry line.
        if (adUnitIds == null) {
            return;
        }
        String adUnitId = adUnitIds.interstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.info("InterstitialAdUnitId is empty, do not load");
        } else if (isReady()) {
            logger.info("Skip loading, already loaded");
        } else if (this.loading) {
            logger.info("Skip loading, already loading");
        } else if (!AdsAppStateController.isForeground()) {
            logger.info("Skip loading, not foreground");
        } else if (!((AppAdPolicy) this.adsManager.adPolicy).shouldLoad(AdType.Interstitial)) {
            logger.info("Skip loading, should not load");
        } else {
            // The load call needs an activity, so the one held by ActivityHolder is used; if there
            // is none, the load is skipped.
            Activity activity = ActivityHolder.getInstance().activity;
            if (activity == null) {
                logger.info("HeldActivity is empty, do not load");
                return;
            }
            // Set before the asynchronous call, so another doLoadAd that runs before the callback
            // arrives is skipped.
            this.loading = true;
            InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Logger providerLog = AdmobInterstitialAdProvider.log;
                    StringBuilder sb = new StringBuilder();
                    sb.append("==> onAdFailedToLoad, errorCode: ");
                    sb.append(loadAdError.getCode());
                    sb.append(", msg: ");
                    sb.append(loadAdError.getMessage());
                    sb.append(", retried: ");
                    sb.append((long) AdmobInterstitialAdProvider.this.retryScheduler.retriedTimes);
                    providerLog.error(sb.toString(), null);
                    // Both fields are cleared before the retry is scheduled, so the retried
                    // doLoadAd passes the readiness and loading checks. The listener of kind 0
                    // sends the retry back to doLoadAd on this provider.
                    AdmobInterstitialAdProvider.this.interstitialAd = null;
                    AdmobInterstitialAdProvider.this.loading = false;
                    // Retry loading later through the scheduler
                    AdmobInterstitialAdProvider.this.retryScheduler.scheduleRetry(new DispatchListener(AdmobInterstitialAdProvider.this, 0));
                }

                @Override
                public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    AdmobInterstitialAdProvider.log.info("==> onAdLoaded");
                    AdmobInterstitialAdProvider.this.interstitialAd = interstitialAd;
                    // A successful load resets the retry count, so a later failure starts retrying
                    // from zero.
                    AdmobInterstitialAdProvider.this.retryScheduler.reset();
                    AdmobInterstitialAdProvider.this.loading = false;
                }
            });
        }
    }

    @Override
    public final void loadAd() {
        // Public entry point: unlike the internal doLoadAd calls, it restarts the retry count
        // first.
        this.retryScheduler.reset();
        doLoadAd();
    }
}
