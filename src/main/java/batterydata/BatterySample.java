package batterydata;

/**
 * One battery level reading in a BatteryMonitor sample window: the level in percent and the
 * elapsed-realtime clock in ms when it was taken.
 */
public final class BatterySample {
    public float level;
    public long time;
}
