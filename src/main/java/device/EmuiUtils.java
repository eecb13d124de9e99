package device;

import android.os.Build;

/**
 * Huawei's EMUI (and Honor's) detection.
 */
public final class EmuiUtils {
    private EmuiUtils() {
    }

    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
