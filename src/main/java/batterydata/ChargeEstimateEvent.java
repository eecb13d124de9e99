package batterydata;

/**
 * Posted by BatteryMonitor with a new estimate of the time until the battery is full, in ms.
 */
public final class ChargeEstimateEvent {
    public final long howLongToBeFull;

    public ChargeEstimateEvent(long howLongToBeFull) {
        this.howLongToBeFull = howLongToBeFull;
    }
}
