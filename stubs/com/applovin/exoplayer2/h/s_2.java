// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by a
// library-internal branch of app.ads.MultiTaskCallback (no player runs in this app): a progressive media extractor, and a_2, its factory.
package com.applovin.exoplayer2.h;

public interface s_2 {
    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
