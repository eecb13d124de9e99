// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of com.applovin.exoplayer2.a.x_2 / m.s_2 (no player runs in this app): what a load was (its uri).
package com.applovin.exoplayer2.h;

public final class j_2 {
    public final String a;

    public j_2(String uri) {
        this.a = uri;
    }
}
