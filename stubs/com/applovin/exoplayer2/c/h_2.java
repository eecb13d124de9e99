// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a decoder reuse evaluation (the decoder's name).
package com.applovin.exoplayer2.c;

public final class h_2 {
    public final String a;

    public h_2(String decoderName) {
        this.a = decoderName;
    }
}
