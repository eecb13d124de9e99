package adapters.max;

import android.content.Context;

import com.adtiny.core.AdsManager;
import com.adtiny.core.MediationConfig;

import common.Logger;

/**
 * MAX banners. The ad core's unit ids (adcore.AdUnitIds) hold no banner id and no screen shows a
 * banner, so nothing is loaded.
 */
public final class MaxBannerAdProvider implements AdsManager.BannerAdProvider {
    public static final Logger LOG = new Logger("MaxBannerAdProvider");
    public final Context context;
    public final MediationConfig core;
    public String adUnitId;

    public MaxBannerAdProvider(Context context, MediationConfig core) {
        this.context = context.getApplicationContext();
        this.core = core;
    }

    @Override
    public void loadAd() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            LOG.debug("BannerAdUnitId is empty, do not load");
        }
    }

    @Override
    public void pauseLoadAd() {
    }

    @Override
    public void resumeLoadAd() {
        loadAd();
    }
}
