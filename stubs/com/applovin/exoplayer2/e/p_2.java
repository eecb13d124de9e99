// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a seek map from time to stream position (a fixed bitrate).
package com.applovin.exoplayer2.e;

public class p_2 {
    public final long a;

    public p_2(long bytesPerSecond) {
        this.a = bytesPerSecond;
    }

    public long a(long timeUs) {
        return timeUs * a / 1000000L;
    }
}
