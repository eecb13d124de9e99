// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a spherical surface view; a releases its surface.
package com.applovin.exoplayer2.m.a;

public class i_2 {
    public boolean released;

    public static void a(i_2 view) {
        view.released = true;
    }
}
