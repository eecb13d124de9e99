package adapters.max;

import android.view.ViewGroup;

import com.adtiny.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * One MAX native-ad request: NativeAdProvider fills in the loaded ad, its loader and its view.
 */
public abstract class NativeAdHolder extends AdsManager.NativeAdPresenter<MaxAd, MaxNativeAdView, ViewGroup> {
    public MaxAd maxAd;
    public MaxNativeAdLoader adLoader;
}
