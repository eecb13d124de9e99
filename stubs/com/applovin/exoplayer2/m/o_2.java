// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a video size.
package com.applovin.exoplayer2.m;

public final class o_2 {
    public final int a;
    public final int b;

    public o_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
