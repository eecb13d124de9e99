package batteryinfo;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import apputils.BatteryUtils;

import battery.monitor.BatteryMonitor;

import clean.master.battery.antivirus.ora.R;

/**
 * Reads the battery's summary: health, design and remaining capacity, voltage, temperature,
 * technology, power source and charge status. Capacity comes from the platform's power profile
 * (BatteryUtils), so load off the main thread.
 */
public final class BatteryInfoLoader {
    public static final class BatteryInfo {
        public String health;
        /** Design capacity in mAh, 0 when unknown. */
        public int totalCapacity;
        /** Charge left in mAh. */
        public int currentCapacity;
        /** In mV. */
        public int voltage;
        /** In degrees Celsius. */
        public float temperature;
        public String technology;
        public String powerSource;
        public String chargeStatus;
    }

    private BatteryInfoLoader() {
    }

    public static BatteryInfo load(Context context) {
        BatteryMonitor monitor = BatteryMonitor.getInstance(context);
        Intent intent = monitor.getBatteryIntent();
        BatteryInfo info = new BatteryInfo();
        int health = intent == null ? -1 : intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        info.health = getHealthText(context, health);
        info.voltage = intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        info.temperature = intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
        String technology = intent == null ? null : intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        info.technology = technology == null ? context.getString(R.string.unknown) : technology;
        String plugged = monitor.getPluggedState();
        info.powerSource = plugged == null ? context.getString(R.string.unknown) : plugged;
        int status = intent == null ? -1 : intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        info.chargeStatus = getStatusText(context, status);
        info.totalCapacity = (int) BatteryUtils.getDesignCapacity(context);
        // The charge counter is in µAh; without it the level's share of the design capacity.
        BatteryManager batteryManager = monitor.batteryManager;
        int chargeCounter = batteryManager == null ? 0 : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        if (chargeCounter > 0 && chargeCounter != Integer.MIN_VALUE) {
            info.currentCapacity = chargeCounter / 1000;
        } else {
            info.currentCapacity = Math.round(info.totalCapacity * monitor.getBatteryLevel() / 100);
        }
        return info;
    }

    public static String getHealthText(Context context, int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return context.getString(R.string.battery_health_good);
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return context.getString(R.string.battery_health_overheat);
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return context.getString(R.string.battery_health_dead);
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return context.getString(R.string.battery_health_over_voltage);
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return context.getString(R.string.battery_health_failure);
            case BatteryManager.BATTERY_HEALTH_COLD:
                return context.getString(R.string.battery_health_cold);
            default:
                return context.getString(R.string.unknown);
        }
    }

    public static String getStatusText(Context context, int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return context.getString(R.string.text_tip_charging);
            case BatteryManager.BATTERY_STATUS_FULL:
                return context.getString(R.string.battery_status_full);
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return context.getString(R.string.text_tip_not_charging);
            default:
                return context.getString(R.string.unknown);
        }
    }
}
