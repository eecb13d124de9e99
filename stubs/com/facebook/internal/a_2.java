// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: the attribution identifiers (a_3.a reads them; no advertising id is available here).
package com.facebook.internal;

import android.content.Context;

public class a_2 {
    public String b;
    public boolean d;

    public static final class a_3 {
        private a_3() {
        }

        public static a_2 a(Context context) {
            a_2 identifiers = new a_2();
            identifiers.d = true;
            return identifiers;
        }
    }
}
