// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: an event logger that hands each event on, with its time unit.
package k8;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public class c_2 implements a_2 {
    public final e_2 a;
    public final TimeUnit b;

    public c_2(e_2 logger, TimeUnit unit) {
        this.a = logger;
        this.b = unit;
    }

    @Override
    public void a(String name, Bundle params) {
        a.a(name, params);
    }
}
