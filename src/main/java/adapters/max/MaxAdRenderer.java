package adapters.max;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.adtiny.core.AdsManager;
import com.adtiny.core.MediationConfig;

import adcore.AdType;
import adcore.NativeAdLayout;
import common.Logger;

/**
 * Shows a loaded MAX native ad: its view (built by MAX from max_native_ad_place_holder) goes into
 * the screen's container.
 */
public final class MaxAdRenderer extends NativeAdHolder {
    public static final Logger LOG = new Logger("MaxAdRenderer");
    public final MediationConfig core;

    public MaxAdRenderer(MediationConfig core) {
        this.core = core;
    }

    @Override
    public void showAd(ViewGroup container, NativeAdLayout layout, String scene, AdsManager.ShowCallback callback) {
        AdsManager manager = AdsManager.getInstance();
        if (adView == null || maxAd == null || !manager.adPolicy.shouldShow(AdType.Native, scene)) {
            LOG.debug("Native ad not shown: " + scene);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
        adContainer = container;
        for (AdsManager.AdListener listener : manager.listenerRegistry.listeners) {
            listener.onAdShown(scene);
        }
        if (callback != null) {
            callback.onAdShowed();
        }
    }

    @Override
    public void destroy() {
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (adLoader != null && maxAd != null) {
            adLoader.destroy(maxAd);
        }
        maxAd = null;
        adLoader = null;
        adView = null;
    }
}
