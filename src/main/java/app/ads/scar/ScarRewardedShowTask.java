package app.ads.scar;

import com.google.android.gms.ads.AdRequest;

import app.ads.loaders.ScarRewardedLoader;
import scar.AdLoadRequest;

/**
 * Runs one SCAR rewarded load on the main thread with the request the adapter's factory builds.
 */
public final class ScarRewardedShowTask implements Runnable {
    public final UnityScarAdapter adapter;
    public final ScarRewardedLoader loader;
    public final AdLoadRequest request;

    public ScarRewardedShowTask(UnityScarAdapter adapter, ScarRewardedLoader loader, AdLoadRequest request) {
        this.adapter = adapter;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        loader.loadAd((AdRequest) adapter.a.createAdRequest(loader.context, request));
    }
}
