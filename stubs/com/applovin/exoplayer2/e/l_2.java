// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by a
// library-internal branch of app.ads.MultiTaskCallback (no player runs in this app): an extractors factory.
package com.applovin.exoplayer2.e;

public interface l_2 {
}
