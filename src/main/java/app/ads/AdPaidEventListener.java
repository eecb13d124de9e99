/*
 * Relays an ad paid event to one of two handlers, chosen by the kind fixed at construction. Kind 0
 * casts owner, view and ad to a native ad presenter, its container and the native ad, and reports
 * the revenue using the container's context and the presenter's settings and config. Any other
 * kind casts them to a mediation adapter, an app open ad and adapter response parameters, and
 * passes them with the unit id and value to the adapter's static handler.
 */
package app.ads;

import android.view.ViewGroup;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;

import adcore.AdType;

public final class AdPaidEventListener implements OnPaidEventListener {
    public final Object ad;
    public final String adUnitId;
    /**
     * Decides how owner, view and ad are cast in onPaidEvent; objects that do not fit the chosen
     * branch fail with ClassCastException only when an event arrives.
     */
    public final int kind;
    public final Object owner;
    public final Object view;

    public AdPaidEventListener(int kind, String adUnitId, Object owner, Object view, Object ad) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.ad = ad;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        int kind = this.kind;
        Object ad = this.ad;
        Object view = this.view;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                AdmobNativeAdPresenter admobNativeAdPresenter = (AdmobNativeAdPresenter) owner;
                ViewGroup viewGroup = (ViewGroup) view;
                NativeAd nativeAd = (NativeAd) ad;
                String str = this.adUnitId;
                admobNativeAdPresenter.getClass();
                AdRevenueReporter.reportPaidEvent(viewGroup.getContext(), AdType.Native, admobNativeAdPresenter.adManager.settings.platform, nativeAd.getResponseInfo(), adValue, str, admobNativeAdPresenter.adConfig);
                return;
            default:
                GoogleMediationAdapter.c((GoogleMediationAdapter) owner, (AppOpenAd) view, (MaxAdapterResponseParameters) ad, this.adUnitId, adValue);
                return;
        }
    }
}
