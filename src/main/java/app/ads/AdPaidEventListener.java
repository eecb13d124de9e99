package app.ads;

import android.view.ViewGroup;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;

import adcore.AdType;

/**
 * Paid-event listener shared by two ad types. Kind 0 reads owner, view and ad as the native
 * presenter, its container and the NativeAd. Any other kind passes them on as the mediation
 * adapter, AppOpenAd and response parameters.
 */
public final class AdPaidEventListener implements OnPaidEventListener {
    public final Object ad;
    public final String adUnitId;
    public final int kind;
    public final Object owner;
    public final Object view;

    /**
     * Argument order is kind, ad unit id, owner, view, ad. This differs from the field order.
     */
    public AdPaidEventListener(int kind, String str, Object obj, Object obj2, Object obj3) {
        this.kind = kind;
        this.owner = obj;
        this.view = obj2;
        this.ad = obj3;
        this.adUnitId = str;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        int kind = this.kind;
        Object obj = this.ad;
        Object obj2 = this.view;
        Object obj3 = this.owner;
        switch (kind) {
            case 0:
                AdmobNativeAdPresenter admobNativeAdPresenter = (AdmobNativeAdPresenter) obj3;
                ViewGroup viewGroup = (ViewGroup) obj2;
                NativeAd nativeAd = (NativeAd) obj;
                String str = this.adUnitId;
                admobNativeAdPresenter.getClass();
                AdRevenueReporter.reportPaidEvent(viewGroup.getContext(), AdType.Native, admobNativeAdPresenter.adManager.settings.platform, nativeAd.getResponseInfo(), adValue, str, admobNativeAdPresenter.adConfig);
                return;
            default:
                GoogleMediationAdapter.c((GoogleMediationAdapter) obj3, (AppOpenAd) obj2, (MaxAdapterResponseParameters) obj, this.adUnitId, adValue);
                return;
        }
    }
}
