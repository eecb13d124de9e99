// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of com.applovin.exoplayer2.a.x_2 / m.s_2 (no player runs in this app): the media a load was for (its data type).
package com.applovin.exoplayer2.h;

public final class m_2 {
    public final int a;

    public m_2(int dataType) {
        this.a = dataType;
    }
}
