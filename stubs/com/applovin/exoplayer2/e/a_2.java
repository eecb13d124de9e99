// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): a binary-search seeker, and d_2, its time converter.
package com.applovin.exoplayer2.e;

public final class a_2 {
    private a_2() {
    }

    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
