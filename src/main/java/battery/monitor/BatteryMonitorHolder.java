/*
 * Wraps the shared BatteryMonitor, which it obtains through the singleton accessor at
 * construction.
 */
package battery.monitor;

import android.annotation.SuppressLint;
import android.content.Context;

public final class BatteryMonitorHolder {
    @SuppressLint("StaticFieldLeak")
    public static volatile BatteryMonitorHolder sInstance;
    public final BatteryMonitor monitor;

    public BatteryMonitorHolder(Context context) {
        this.monitor = BatteryMonitor.getInstance(context);
    }
}
