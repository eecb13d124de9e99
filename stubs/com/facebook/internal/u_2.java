// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: the SDK logger; a_2.b logs a formatted line under the behaviour.
package com.facebook.internal;

import android.util.Log;

import logbehavior.LogBehavior;

public final class u_2 {
    private u_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static void b(LogBehavior behavior, String tag, String format, Object... args) {
            Log.d("FacebookSDK." + tag, behavior + ": " + String.format(format, args));
        }
    }
}
