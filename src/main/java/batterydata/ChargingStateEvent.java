package batterydata;

/**
 * Posted by BatteryMonitor when the charger is plugged in or out.
 */
public final class ChargingStateEvent {
    public final boolean isCharging;

    public ChargingStateEvent(boolean isCharging) {
        this.isCharging = isCharging;
    }
}
