/*
 * Loads rewarded interstitial ads through the Google Mobile Ads SDK on behalf of AdsManager.
 * loadAd resets the retry counter and calls doLoadAd. doLoadAd passes a series of gates: SDK
 * state, a non-empty ad unit string, no cached ad still under four hours old, no load already in
 * flight, the app in the foreground, and the app ad policy allowing the load. It then parses the
 * ad unit string as a JSON array and requests the first id. The options for the request travel in
 * a LoadOptions holder handed to RetryingLoadCallback, starting at retry count zero.
 */
package adapters.max;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import adcore.AppAdPolicy;

import adcore.AdType;
import adcore.RetryHelper;

import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import common.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public final class MaxRewardedInterstitialAdProvider implements AdsManager.RewardedInterstitialAdProvider {
    public static final Logger LOG = new Logger("MaxRewardedInterstitialAdProvider");
    public final Context context;
    public final AdsManager adManager;
    @NonNull
    public final RetryHelper retryPolicy;
    /**
     * The currently held ad; null means none, which is what resumeLoadAd checks before starting a
     * load.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Elapsed-realtime value compared in doLoadAd against the four-hour reuse window.
     */
    public long lastLoadTime = 0;
    /**
     * Set true just before a request is sent, so overlapping doLoadAd calls return early.
     */
    public boolean isLoading = false;

    public MaxRewardedInterstitialAdProvider(Context context) {
        this.context = context.getApplicationContext();
        adManager = AdsManager.getInstance();
        retryPolicy = new RetryHelper();
    }

    @Override
    public final void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Pausing only resets the retry counter; it neither cancels a request in flight nor drops
        // an ad that is already loaded.
        retryPolicy.reset();
    }

    @Override
    public final void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        if (rewardedInterstitialAd == null) {
            this.loadAd();
        }
    }

    public final void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retriedTimes);

        if (com.adtiny.core.d_2.b().c == null) {
            return;
        }

        String rewardedInterstitialAdUnitId = null;

        if (TextUtils.isEmpty(rewardedInterstitialAdUnitId)) {
            LOG.debug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }

        // A loaded ad is kept for four hours
        if (rewardedInterstitialAd != null) {
            long now = SystemClock.elapsedRealtime();
            // 4 * 60 * 60 * 1000 = 14,400,000 ms; an ad loaded 3 hours ago causes a skip, while
            // one loaded 5 hours ago is loaded again.
            if (now - this.lastLoadTime < 4 * 60 * 60 * 1000) {
                LOG.debug("Skip loading, already loaded");
                return;
            }
        }

        if (isLoading) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        AppAdPolicy loadStrategy = adManager.adPolicy;
        if (!loadStrategy.shouldLoad(AdType.RewardedInterstitial)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        String[] rewardedInterstitialAdUnitIds;
        try {
            // The ad unit string is parsed as a JSON array such as ["id1","id2"]. Malformed JSON
            // is logged and leaves the result null, and an empty array also ends in the else
            // branch below.
            JSONArray array = new JSONArray(rewardedInterstitialAdUnitId);
            rewardedInterstitialAdUnitIds = new String[array.length()];
            for (int i = 0; i < rewardedInterstitialAdUnitIds.length; i++) {
                rewardedInterstitialAdUnitIds[i] = array.getString(i);
            }
        } catch (JSONException e) {
            LOG.error(rewardedInterstitialAdUnitId, e);
            rewardedInterstitialAdUnitIds = null;
        }

        if (rewardedInterstitialAdUnitIds != null && rewardedInterstitialAdUnitIds.length > 0) {
            // Marked before the asynchronous load starts, so a second call during the request is
            // skipped.
            isLoading = true;

            LoadOptions loadOptions = new LoadOptions();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialLoadCallback callback = new RewardedInterstitialLoadCallback(this);
            loadOptions.context = this.context;
            loadOptions.adUnitIds = rewardedInterstitialAdUnitIds;
            loadOptions.adRequest = adRequest;
            loadOptions.callback = callback;
            loadOptions.retryCount = 0;
            // Only the first id is requested here; the full id array and the retry count reach
            // RetryingLoadCallback inside loadOptions.
            RewardedInterstitialAd.load(loadOptions.context, loadOptions.adUnitIds[0], loadOptions.adRequest, new RetryingLoadCallback(loadOptions));
        } else {
            LOG.debug("Unexpected RewardedInterstitialAd format, do not load, rewardedInterstitialAdUnitId: " + rewardedInterstitialAdUnitId);
        }
    }

    @Override
    public final void loadAd() {
       // Unlike resumeLoadAd, this always starts from a fresh retry count.
       this.retryPolicy.reset();
        this.doLoadAd();
    }

    /**
     * Mutable holder for one load sequence: the context, all ad unit ids, the request, the final
     * callback and the number of retries made so far.
     */
    public static final class LoadOptions {
        public Context context;
        public String[] adUnitIds;
        public AdRequest adRequest;
        public RewardedInterstitialAdLoadCallback callback;
        public int retryCount = 0;
    }
}
