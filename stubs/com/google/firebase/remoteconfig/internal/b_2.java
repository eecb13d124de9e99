// Stand-in for an obfuscated class of Firebase Remote Config (the fetch handler), named by a
// library-internal branch of the app's DispatchListener; a_2 is a fetch response.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
    public static class a_2 {
        public final int a;
        public final ca.f_2 b;

        public a_2(int status, ca.f_2 configs) {
            this.a = status;
            this.b = configs;
        }
    }
}
