// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by a
// library-internal branch of app.ads.MultiTaskCallback (no player runs in this app): the extractor adapter over an extractors factory (a_2.b makes one).
package com.applovin.exoplayer2.h;

public final class u_2 implements s_2 {
    public final com.applovin.exoplayer2.e.l_2 a;

    public u_2(com.applovin.exoplayer2.e.l_2 factory) {
        this.a = factory;
    }

    public static final class a_2 {
        private a_2() {
        }

        public static s_2 b(com.applovin.exoplayer2.e.l_2 factory) {
            return new u_2(factory);
        }
    }
}
