// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): an audio-renderer listener and a_2, its event dispatcher.
package com.applovin.exoplayer2.b;

public interface g_2 {
    void a(String event, Object... data);

    final class a_2 {
        public final g_2 b;

        public a_2(g_2 listener) {
            this.b = listener;
        }

        /** Decoder released. */
        public static void g(a_2 dispatcher, String decoderName) {
            if (dispatcher != null && dispatcher.b != null) {
                dispatcher.b.a("decoderReleased", decoderName);
            }
        }
    }
}
