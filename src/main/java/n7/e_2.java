package n7;

/**
 * Posted by TemperatureTask after a valid battery temperature reading; subscribers read the new
 * value from BatteryMonitor's battery intent.
 */
public final class e_2 {
}
