// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a DRM-session listener and a_2, its event dispatcher.
package com.applovin.exoplayer2.d;

public interface g_2 {
    void a(String event, Object... data);

    final class a_2 {
        public final g_2 b;
        public int released;

        public a_2(g_2 listener) {
            this.b = listener;
        }

        private static void tell(g_2 listener, String event, Object... data) {
            if (listener != null) {
                listener.a(event, data);
            }
        }

        /** DRM keys loaded. */
        public static void f(a_2 dispatcher, g_2 listener) {
            tell(listener, "drmKeysLoaded");
        }

        /** DRM session manager error. */
        public static void a(a_2 dispatcher, g_2 listener, Exception error) {
            tell(listener, "drmSessionManagerError", error);
        }

        /** DRM session released. */
        public static void d(a_2 dispatcher, g_2 listener) {
            tell(listener, "drmSessionReleased");
        }

        /** Releases this dispatcher's session. */
        public void b() {
            released++;
        }
    }
}
