// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a media format (its id).
package com.applovin.exoplayer2;

public final class v_2 {
    public final String a;

    public v_2(String id) {
        this.a = id;
    }
}
