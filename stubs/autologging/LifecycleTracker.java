// Stand-in for a class of the Facebook SDK (facebook-core), named by the library-internal branches of the
// app's dispatchers: activity lifecycle tracking; it records the app it tracks.
package autologging;

import android.content.Context;

public final class LifecycleTracker {
    public static String trackedAppId;

    private LifecycleTracker() {
    }

    public static void startTracking(Context context, String appId) {
        trackedAppId = appId;
    }
}
