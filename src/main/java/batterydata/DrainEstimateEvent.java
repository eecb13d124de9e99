package batterydata;

/**
 * Posted by BatteryMonitor with a new estimate of the time the battery lasts, in ms.
 */
public final class DrainEstimateEvent {
    public final long batteryLife;

    public DrainEstimateEvent(long batteryLife) {
        this.batteryLife = batteryLife;
    }
}
