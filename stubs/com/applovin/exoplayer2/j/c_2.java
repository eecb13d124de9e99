// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): track-selection parameters; c_3.d reads them from a Bundle.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

public class c_2 implements com.applovin.exoplayer2.g_2 {
    public final int a;

    public c_2(int maxVideoSize) {
        this.a = maxVideoSize;
    }

    public static final class c_3 {
        private c_3() {
        }

        public static c_2 d(Bundle bundle) {
            return new c_2(bundle.getInt("max_video_size", Integer.MAX_VALUE));
        }
    }
}
