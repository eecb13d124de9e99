// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): an audio-renderer listener and a_2, its event dispatcher (the renaming filed it under runnables).
package com.applovin.exoplayer2.runnables;

public interface g_2 {
    void a(String event, Object... data);

    final class a_2 {
        public final g_2 b;

        public a_2(g_2 listener) {
            this.b = listener;
        }

        private static void tell(a_2 dispatcher, String event, Object... data) {
            if (dispatcher != null && dispatcher.b != null) {
                dispatcher.b.a(event, data);
            }
        }

        /** Input format changed. */
        public static void f(a_2 dispatcher, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) {
            tell(dispatcher, "inputFormatChanged", format, evaluation);
        }

        /** Audio sink error. */
        public static void d(a_2 dispatcher, Exception error) {
            tell(dispatcher, "audioSinkError", error);
        }
    }
}
