// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): playback parameters (speed).
package com.applovin.exoplayer2;

public final class am_2 {
    public final float a;

    public am_2(float speed) {
        this.a = speed;
    }
}
