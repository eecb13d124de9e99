package util;

import common.Logger;

/** Log helpers. */
public final class LogUtils {

    private LogUtils() {
    }

    /** Writes the message followed by the value at debug level. */
    public static void debugWithValue(String message, Object value, Logger logger) {
        logger.debug(message + value);
    }
}
