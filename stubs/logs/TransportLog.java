// Stand-in for a renamed class of Google datatransport, named by the library-internal branches of the app's
// dispatchers: its log helper, through android.util.Log.
package logs;

import android.util.Log;

public final class TransportLog {
    private TransportLog() {
    }

    public static String tag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(String name, String format, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    public static void error(String name, String message, Throwable t) {
        Log.e(tag(name), message, t);
    }
}
