// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: the deferred analytics proxy (a = event logger, b = breadcrumb source, c = handlers queued before the connector came).
package i8;

import java.util.ArrayList;

public class a_2 {
    public k8.a_2 a;
    public l8.b_2 b = new l8.c_2();
    public final ArrayList<l8.a_2> c = new ArrayList<>();
}
