// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: its logger (f = the shared one), writing through android.util.Log.
package h4;

import android.util.Log;

public class b_2 {
    public static final b_2 f = new b_2("FirebaseCrashlytics");

    public final String a;

    public b_2(String tag) {
        this.a = tag;
    }

    public void g(String message) {
        Log.d(a, message);
    }

    public void u(String message, Throwable t) {
        Log.w(a, message, t);
    }
}
