// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the crash shield (see crashshield.CrashShieldHandler).
package crashguard;

import crashshield.CrashShieldHandler;

public final class CrashGuard {
    private CrashGuard() {
    }

    public static boolean isCrashing(Object o) {
        return CrashShieldHandler.isDisabled(o);
    }

    public static void handleThrowable(Object o, Throwable t) {
        CrashShieldHandler.handleThrowable(o, t);
    }
}
