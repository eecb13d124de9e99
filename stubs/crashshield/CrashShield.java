// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the crash shield (see CrashShieldHandler).
package crashshield;

public final class CrashShield {
    private CrashShield() {
    }

    public static boolean isObjectCrashing(Object o) {
        return CrashShieldHandler.isDisabled(o);
    }

    public static void handleThrowable(Object o, Throwable t) {
        CrashShieldHandler.handleThrowable(o, t);
    }
}
