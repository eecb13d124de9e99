// Stand-in for a class of the Facebook SDK (facebook-core), named by the library-internal branches of the
// app's dispatchers: automatic event logging (its log tag).
package autologging;

public final class AutoLogger {
    public static final String TAG = "AutomaticAnalyticsLogger";

    private AutoLogger() {
    }
}
