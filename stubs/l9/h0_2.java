// Stand-in for an obfuscated class of Firebase (messaging), named by the library-internal
// branches of the app's dispatchers: completes a wakeful intent; no wake lock is held here.
package l9;

import android.content.Intent;

public final class h0_2 {
    private h0_2() {
    }

    public static void a(Intent intent) {
    }
}
