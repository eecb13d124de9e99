// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a video-renderer listener, told of each event, and a_2, its event dispatcher.
package com.applovin.exoplayer2.m;

public interface n_2 {
    void a(String event, Object... data);

    final class a_2 {
        public final n_2 b;

        public a_2(n_2 listener) {
            this.b = listener;
        }

        private static void tell(a_2 dispatcher, String event, Object... data) {
            if (dispatcher != null && dispatcher.b != null) {
                dispatcher.b.a(event, data);
            }
        }

        /** First frame rendered. */
        public static void j(a_2 dispatcher, Object output, long renderTimeMs) {
            tell(dispatcher, "renderedFirstFrame", output, renderTimeMs);
        }

        /** Decoder released. */
        public static void f(a_2 dispatcher, String decoderName) {
            tell(dispatcher, "decoderReleased", decoderName);
        }

        /** Renderer disabled. */
        public static void d(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
            tell(dispatcher, "disabled", counters);
        }

        /** Video size changed. */
        public static void h(a_2 dispatcher, o_2 videoSize) {
            tell(dispatcher, "videoSizeChanged", videoSize);
        }
    }
}
