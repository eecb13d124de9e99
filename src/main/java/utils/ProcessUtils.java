package utils;

import common.Logger;

/**
 * Process facts. MainApplication works out the name of the current process once and keeps it here.
 */
public final class ProcessUtils {

    public static final Logger logger = Logger.create(ProcessUtils.class);

    /** Name of the current process, or null while it has not been found. */
    public static String processName;

    private ProcessUtils() {
    }
}
