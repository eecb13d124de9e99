package batterydata;

/**
 * Posted by BatteryMonitor when the battery level changes; the level is kept as a whole percent.
 */
public final class BatteryLevelEvent {
    public final int batteryPercent;

    public BatteryLevelEvent(float batteryLevel) {
        this.batteryPercent = Math.round(batteryLevel);
    }
}
