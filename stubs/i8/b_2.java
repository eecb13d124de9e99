// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: the analytics-connector listener that hands events to its receivers.
package i8;

import android.os.Bundle;

public class b_2 implements d8.c_2 {
    public k8.a_2 a;
    public k8.d_2 b;

    @Override
    public void a(String name, Bundle params) {
        if (a != null) {
            a.a(name, params);
        }
        if (b != null) {
            b.a(name, params);
        }
    }
}
