// Stand-in for an obfuscated class of the Facebook SDK (facebook-core app events), named by the
// library-internal branches of the app's dispatchers: whether activation was already logged.
package com.facebook.appevents;

public final class c_2 {
    public static boolean e;

    private c_2() {
    }
}
