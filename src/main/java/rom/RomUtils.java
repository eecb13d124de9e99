package rom;

import android.os.Build;
import android.text.TextUtils;

import common.Logger;

import utils.DeviceUtils;

/**
 * Tells the phone's ROM from the maker and the ROM's own system properties.
 */
public final class RomUtils {
    public static final Logger logger = Logger.create(RomUtils.class);

    private RomUtils() {
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(DeviceUtils.getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(DeviceUtils.getSystemProperty("ro.build.version.opporom")) || isMaker("oppo");
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(DeviceUtils.getSystemProperty("ro.vivo.os.version")) || isMaker("vivo");
    }

    public static boolean isOnePlus() {
        return isMaker("oneplus");
    }

    public static boolean isSamsung() {
        return isMaker("samsung");
    }

    private static boolean isMaker(String maker) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(maker);
    }
}
