// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): an analytics listener, told of each event, and a_2, the time of an event.
package com.applovin.exoplayer2.a;

public interface b_2 {
    void a(a_2 eventTime, Object... data);

    final class a_2 {
        public final long a;

        public a_2(long realtimeMs) {
            this.a = realtimeMs;
        }
    }
}
