// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the crash shield. A class whose code threw is marked crashing and then skipped; the throwable is logged.
package crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<>());

    private CrashShieldHandler() {
    }

    public static boolean isDisabled(Object o) {
        return crashing.contains(o);
    }

    public static void handleThrowable(Object o, Throwable t) {
        crashing.add(o);
        Log.w("CrashShieldHandler", "Disabled " + o + " after a throwable", t);
    }
}
