package batterydata;

/**
 * One battery sample taken by BatterySampleTask: the current in mA, the temperature in the
 * user's unit (-1 without a reading) and the voltage in mV.
 */
public final class BatteryInfo {
    public final float current;
    public final float temperature;
    public final int voltage;

    public BatteryInfo(float current, float temperature, int voltage) {
        this.current = current;
        this.temperature = temperature;
        this.voltage = voltage;
    }
}
