package app.ads;

import android.content.Context;

import com.adtiny.core.AdsConfig;
import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import java.util.HashMap;

import adcore.AdType;
import analytics.Analytics;
import common.Logger;

/**
 * Reports the revenue of each paid ad impression (AdMob paid events, MAX revenue callbacks) as an
 * "ad_impression" analytics event.
 */
public final class AdRevenueReporter {
    public static final Logger LOG = new Logger("AdRevenueReporter");

    private AdRevenueReporter() {
    }

    /** An AdMob paid event; value is in micros of its currency. */
    public static void report(Context context, AdType adType, String adUnitId, ResponseInfo responseInfo,
                              AdValue adValue, String scene, AdsConfig adsConfig) {
        String source = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        send(adType, "admob", source, adUnitId, scene, adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
    }

    /** An AdMob paid event of an ad served through another platform's mediation. */
    public static void reportPaidEvent(Context context, AdType adType, String platform, ResponseInfo responseInfo,
                                       AdValue adValue, String adUnitId, AdsConfig adsConfig) {
        String source = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        send(adType, platform == null ? "admob" : platform, source, adUnitId, null,
                adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
    }

    /** A MAX revenue callback; MAX reports revenue in USD. */
    public static void report(Context context, AdType adType, MaxAd ad, String scene, AdsConfig adsConfig) {
        send(adType, "applovin_max", ad.getNetworkName(), ad.getAdUnitId(), scene, ad.getRevenue(), "USD");
    }

    private static void send(AdType adType, String platform, String source, String adUnitId, String scene,
                             double value, String currency) {
        LOG.debug("Ad revenue, type: " + adType + ", platform: " + platform + ", value: " + value + " " + currency);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_platform", platform);
        params.put("ad_source", source);
        params.put("ad_format", adType.name());
        params.put("ad_unit_name", adUnitId);
        params.put("scene", scene);
        params.put("value", value);
        params.put("currency", currency);
        Analytics.getInstance().logEvent("ad_impression", params);
    }
}
