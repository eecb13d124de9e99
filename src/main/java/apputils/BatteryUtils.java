package apputils;

import android.content.Context;

import common.Logger;

/**
 * Battery facts the platform keeps outside the battery broadcast.
 */
public final class BatteryUtils {
    public static final Logger LOG = Logger.create(BatteryUtils.class);

    private BatteryUtils() {
    }

    /** The battery's design capacity in mAh from the platform's power profile, 0 if unknown. */
    public static double getDesignCapacity(Context context) {
        try {
            Class<?> powerProfile = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = powerProfile.getConstructor(Context.class).newInstance(context);
            return (Double) powerProfile.getMethod("getBatteryCapacity").invoke(profile);
        } catch (Exception | LinkageError e) {
            LOG.error("Fail to read the battery capacity", e);
            return 0;
        }
    }
}
