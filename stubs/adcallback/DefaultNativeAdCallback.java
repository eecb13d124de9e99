// Stand-in for AdTiny 1.2.0 (com.adtiny.core): the show callback for a native ad slot that needs
// no follow-up.
package adcallback;

import com.adtiny.core.AdsManager;

public final class DefaultNativeAdCallback implements AdsManager.ShowCallback {
    @Override
    public void onAdFailedToShow() {
    }

    @Override
    public void onAdShowed() {
    }
}
