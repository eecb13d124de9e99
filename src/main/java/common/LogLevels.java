package common;

import android.util.Log;

/**
 * Maps the app's log level setting to the android.util.Log priority the log framework writes
 * from: values below VERBOSE mean everything is written.
 */
public final class LogLevels {

    private LogLevels() {
    }

    public static int fromValue(int value) {
        return Math.max(value, Log.VERBOSE);
    }
}
