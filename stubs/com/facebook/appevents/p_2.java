// Stand-in for an obfuscated class of the Facebook SDK (facebook-core app events), named by the
// library-internal branches of the app's dispatchers: the app-events manager (a crash-shield key).
package com.facebook.appevents;

public final class p_2 {
    private p_2() {
    }
}
