package adapters.max;

import android.app.Activity;
import android.content.Context;

import com.adtiny.core.AdsConfig;
import com.adtiny.core.AdsManager;
import com.adtiny.core.d_2;

import adcore.RetryHelper;
import common.Logger;

/**
 * MAX app-open ads. The ad core's unit ids (adcore.AdUnitIds) hold no app-open id, so nothing is
 * loaded and nothing is ever ready: a show request fails at once.
 */
public final class MaxAppOpenAdProvider implements AdsManager.AppOpenAdProvider {
    public static final Logger LOG = new Logger("MaxAppOpenAdProvider");
    public final Context context;
    public final AdsConfig adConfig;
    public final RetryHelper retryHelper = new RetryHelper();
    public String adUnitId;

    /** Forwards a shown ad's revenue to its callback (app.ads.CallbackAdapter.onAdRevenuePaid). */
    public static final class RevenueForwarder {
        public interface Callback {
        }

        public final Callback callback;

        public RevenueForwarder(Callback callback) {
            this.callback = callback;
        }
    }

    public MaxAppOpenAdProvider(Context context) {
        this.context = context.getApplicationContext();
        this.adConfig = AdsManager.getInstance().listenerRegistry;
    }

    @Override
    public void loadAd() {
        retryHelper.reset();
        if (adUnitId == null || adUnitId.isEmpty()) {
            LOG.debug("AppOpenAdUnitId is empty, do not load");
        }
    }

    @Override
    public void pauseLoadAd() {
        retryHelper.reset();
    }

    @Override
    public void resumeLoadAd() {
        loadAd();
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void a(Activity activity, String scene, d_2.k_2 callback) {
        LOG.debug("App open ad is not ready, fail to show: " + scene);
        callback.a();
    }
}
