// Stand-in for an obfuscated class of the Facebook SDK (facebook-core app events), named by the
// library-internal branches of the app's dispatchers: one app event.
package com.facebook.appevents;

public final class d_2 {
    public final String a;

    public d_2(String name) {
        this.a = name;
    }
}
