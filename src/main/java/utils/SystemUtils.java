package utils;

/**
 * System helpers. MainApplication registers this class's log tag; no member is called yet.
 */
public final class SystemUtils {

    private SystemUtils() {
    }
}
