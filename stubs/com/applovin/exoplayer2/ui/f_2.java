// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by a
// library-internal branch of the app's dispatchers (androidx.constraintlayout.helper.widget.a_2
// case 2; no player runs in this app): a player UI control; b runs its pending update, counted here.
package com.applovin.exoplayer2.ui;

public class f_2 {
    public int updates;

    public void b() {
        updates++;
    }
}
