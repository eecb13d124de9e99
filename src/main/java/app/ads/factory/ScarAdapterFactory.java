package app.ads.factory;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.ads.data.AdsDataRegistry;
import scar.AdLoadRequest;
import scarads.AdHandler;

/**
 * Builds the GMA ad request of a SCAR load.
 */
public final class ScarAdapterFactory implements AdHandler {
    public final AdsDataRegistry registry;

    public ScarAdapterFactory(AdsDataRegistry registry) {
        this.registry = registry;
    }

    @Override
    public AdRequest createAdRequest(Context context, AdLoadRequest request) {
        return new AdRequest.Builder().build();
    }
}
