// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): tracks the app's foreground state; callbacks are weak references.
package appstate;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class AppStateMonitor {
    private static AppStateMonitor instance;

    public final Set<WeakReference<?>> callbacks = new HashSet<>();

    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
        }
        return instance;
    }
}
