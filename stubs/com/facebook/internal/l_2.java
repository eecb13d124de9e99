// Stand-in for an obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the feature manager: no feature is on without the SDK's settings.
package com.facebook.internal;

public final class l_2 {
    private l_2() {
    }

    public static boolean c(b_2 feature) {
        return false;
    }

    public enum b_2 {
        OnDeviceEventProcessing
    }

    /** Result of a feature check. */
    public interface a_2 {
        void g(boolean enabled);
    }
}
