package device;

import android.os.Build;

/**
 * OPPO's ColorOS detection.
 */
public final class OppoUtils {
    private OppoUtils() {
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
