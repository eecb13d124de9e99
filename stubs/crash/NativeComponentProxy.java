// Stand-in for a renamed class of Firebase Crashlytics (NDK), named by the library-internal branches of the app's
// dispatchers: holds the native component once it is available.
package crash;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentProxy {
    public final AtomicReference<NativeComponent> componentRef = new AtomicReference<>();
}
