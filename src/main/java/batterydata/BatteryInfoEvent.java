package batterydata;

/**
 * Posted by BatterySampleTask with each new battery sample.
 */
public final class BatteryInfoEvent {
    public final BatteryInfo batteryInfo;

    public BatteryInfoEvent(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }
}
