package battery.monitor;

import java.util.function.Function;

import batterydata.BatteryInfo;

/**
 * Returns the temperature field; the argument must be a BatteryInfo.
 */
public final class VoltageFunctionAlt implements Function {
    @Override

    public final Object apply(Object obj) {
        return ((BatteryInfo) obj).temperature;
    }
}
