// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a subtitle decoder; a takes an output buffer back for reuse.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class d_2 {
    public final ArrayDeque<k_2> available = new ArrayDeque<>();

    public void a(k_2 outputBuffer) {
        available.add(outputBuffer);
    }
}
