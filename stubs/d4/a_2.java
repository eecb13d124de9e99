// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the crash shield (b = is disabled, a = handle a throwable; see crashshield.CrashShieldHandler).
package d4;

import crashshield.CrashShieldHandler;

public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object o) {
        return CrashShieldHandler.isDisabled(o);
    }

    public static void a(Object o, Throwable t) {
        CrashShieldHandler.handleThrowable(o, t);
    }
}
