package app.ads.loaders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.ads.factory.AdUnitConfig;
import scar.AdLoadRequest;

/**
 * Loads the GMA interstitial ad of one SCAR request and tells the Unity Ads handler how it went. A request
 * without query info, or for an ad unit the registry doesn't know, fails at once.
 */
public final class ScarInterstitialLoader {
    public final Context context;
    public final AdUnitConfig config;
    public final AdLoadRequest request;
    public final d_2 errorHandler;
    public final ScarInterstitialAdHandler adHandler;
    public InterstitialAd loadedAd;

    public ScarInterstitialLoader(Context context, AdUnitConfig config, AdLoadRequest request, d_2 errorHandler,
                           ScarInterstitialAdHandler adHandler) {
        this.context = context;
        this.config = config;
        this.request = request;
        this.errorHandler = errorHandler;
        this.adHandler = adHandler;
    }

    public void loadAd(AdRequest adRequest) {
        if (config == null || request.queryInfoMetadata == null) {
            b_2 error = b_2.b(request);
            if (errorHandler != null) {
                errorHandler.handleError(error);
            }
            adHandler.onAdFailedToLoad(c_2.QUERY_NOT_FOUND_ERROR.ordinal(), error.message);
            return;
        }
        InterstitialAd.load(context, request.adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                loadedAd = ad;
                adHandler.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                loadedAd = null;
                adHandler.onAdFailedToLoad(error.getCode(), error.getMessage());
            }
        });
    }
}
