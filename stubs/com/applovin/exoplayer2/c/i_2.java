// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a decoder output buffer, and a_2, its owner that takes it back.
package com.applovin.exoplayer2.c;

public class i_2 {
    public long a;

    public interface a_2 {
        void releaseOutputBuffer(i_2 outputBuffer);
    }
}
