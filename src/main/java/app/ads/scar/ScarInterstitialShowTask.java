package app.ads.scar;

import com.google.android.gms.ads.AdRequest;

import app.ads.loaders.ScarInterstitialLoader;
import scar.AdLoadRequest;

/**
 * Runs one SCAR interstitial load on the main thread with the request the adapter's factory builds.
 */
public final class ScarInterstitialShowTask implements Runnable {
    public final UnityScarAdapter adapter;
    public final ScarInterstitialLoader loader;
    public final AdLoadRequest request;

    public ScarInterstitialShowTask(UnityScarAdapter adapter, ScarInterstitialLoader loader, AdLoadRequest request) {
        this.adapter = adapter;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        loader.loadAd((AdRequest) adapter.a.createAdRequest(loader.context, request));
    }
}
