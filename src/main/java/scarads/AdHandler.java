package scarads;

import android.content.Context;

import scar.AdLoadRequest;

/**
 * Builds GMA ad requests for SCAR loads.
 */
public interface AdHandler {
    Object createAdRequest(Context context, AdLoadRequest request);
}
