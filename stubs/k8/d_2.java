// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: turns analytics events into breadcrumbs for the registered handler.
package k8;

import android.os.Bundle;

public class d_2 implements l8.b_2 {
    private l8.a_2 handler;

    @Override
    public void a(l8.a_2 breadcrumbHandler) {
        this.handler = breadcrumbHandler;
    }

    public void a(String name, Bundle params) {
        if (handler != null) {
            handler.a("$A$:" + name + " " + params);
        }
    }
}
