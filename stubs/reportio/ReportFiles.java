// Stand-in for a renamed class of the Facebook SDK (instrumentation), named by the library-internal branches of the app's
// dispatchers: writes a report file; with no SDK directory here nothing is kept, it is logged.
package reportio;

import android.util.Log;

public final class ReportFiles {
    private ReportFiles() {
    }

    public static void write(String fileName, String content) {
        Log.d("InstrumentUtility", "Report " + fileName + ": " + content);
    }
}
