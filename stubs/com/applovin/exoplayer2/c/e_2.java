// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): decoder counters.
package com.applovin.exoplayer2.c;

public final class e_2 {
    public int a;
}
