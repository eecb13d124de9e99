package adapters.max;


import androidx.annotation.NonNull;

import com.adtiny.core.AdsConfig;
import com.adtiny.core.AdsManager;
import com.adtiny.core.MediationConfig;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import adcore.RetryHelper;
import common.Logger;

/**
 * MAX rewarded ads. The MAX mediation sets no rewarded id (adUnitId), so nothing is loaded: an
 * empty id means that ad type is not loaded.
 */
public final class RewardedAdProvider implements AdsManager.RewardedAdProvider {
    public static final Logger LOG = new Logger("MaxRewardedAdProvider");
    public final MediationConfig core;
    public final AdsConfig listenerRegistry;
    @NonNull
    public final RetryHelper retryHelper = new RetryHelper();
    public String adUnitId;
    public boolean isLoading;

    /** A MAX listener whose other events are not used. */
    public abstract static class BaseAdListener implements MaxAdListener {
        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }
    }

    public RewardedAdProvider(MediationConfig core) {
        this.core = core;
        this.listenerRegistry = AdsManager.getInstance().listenerRegistry;
    }

    @Override
    public void loadAd() {
        retryHelper.reset();
        doLoadAd();
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        retryHelper.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        doLoadAd();
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryHelper.retriedTimes);
        if (adUnitId == null || adUnitId.isEmpty()) {
            LOG.debug("RewardedAdUnitId is empty, do not load");
        }
    }
}
