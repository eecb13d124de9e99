// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: logs events through the connector under the crash origin.
package k8;

import android.os.Bundle;

public class e_2 implements a_2 {
    public final d8.a_2 a;

    public e_2(d8.a_2 connector) {
        this.a = connector;
    }

    @Override
    public void a(String name, Bundle params) {
        a.a("clx", name, params);
    }
}
