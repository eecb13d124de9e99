// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: formats a throwable for the log.
package errors;

import android.util.Log;

public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static String format(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
