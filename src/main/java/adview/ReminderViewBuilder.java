package adview;

import android.view.View;
import android.view.ViewGroup;

import adcallback.DefaultNativeAdCallback;

import adlayout.NativeAdLayouts;

import com.adtiny.core.AdsManager;

import ora.lib.oblebex.ui.activity.WebBrowserActivity;

/**
 * Dispatcher of native-ad loads; the kind picks the screen. Kind 2: the secure browser's banner is
 * shown above its bottom bar once it has loaded.
 */
public final class ReminderViewBuilder implements AdsManager.NativeAdCallback {
    public final Object target;
    public final int kind;

    public ReminderViewBuilder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded() {
        switch (kind) {
            case 2: {
                WebBrowserActivity activity = (WebBrowserActivity) target;
                if (activity.isFinishing() || activity.bannerAd == null) {
                    return;
                }
                ViewGroup adContainer = activity.adContainer;
                adContainer.setVisibility(View.VISIBLE);
                activity.bannerAd.showAd(adContainer, NativeAdLayouts.defaultLayout(), "NB_WebBrowser", new DefaultNativeAdCallback());
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
