// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): the video frame-release helper (a = the default display changed) and b_2.a_2, its display listener.
package com.applovin.exoplayer2.m;

import android.view.Display;

public class m_2 {
    public long a;

    public static void a(m_2 helper, Display display) {
        helper.a = display == null ? 0L : (long) (1000000000L / display.getRefreshRate());
    }

    public static final class b_2 {
        private b_2() {
        }

        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
