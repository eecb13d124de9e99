// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a consumer.
package com.applovin.exoplayer2.l;

public interface h_2 {
    void accept(Object value);
}
