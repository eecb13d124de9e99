// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: the SDK core (a crash-guard key); tracking counts as limited here.
package sdk;

import android.content.Context;

public final class SdkCore {
    public static final SdkCore instance = new SdkCore();

    private SdkCore() {
    }

    public static boolean isTrackingLimited(Context context) {
        return true;
    }
}
