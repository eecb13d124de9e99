/*
 * Tracks the battery level and charging state from battery-changed broadcasts and turns timed
 * level samples into an estimate of the time left to empty or to full. onBatteryChanged updates
 * the level and charging flag and posts EventBus events when they change. Sampling tasks append
 * BatterySample entries to dischargeRecords or chargeRecords, each under a lock on that list, and
 * then call the matching update method. Estimates are posted as DrainEstimateEvent or
 * ChargeEstimateEvent, and the measured speed is saved to the "battery" preferences. A debug mode
 * in preferences can substitute a fixed level and charging flag.
 */
package battery.monitor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.math.MathUtils;

import java.util.ArrayList;
import java.util.Timer;

import state.AppState;

import strings.StringUtils;

import common.CacheManager;
import common.ErrorReporter;
import common.Logger;

import utils.IoUtils;

import batterydata.BatterySample;
import batterydata.ChargeEstimateEvent;
import batterydata.ChargingStateEvent;
import batterydata.DrainEstimateEvent;
import batterydata.BatteryLevelEvent;

import remoteconfig.RemoteConfig;

public final class BatteryMonitor {
    public static final Logger LOG = Logger.create(BatteryMonitor.class);

    @SuppressLint("StaticFieldLeak")
    public static volatile BatteryMonitor sInstance;
    public final Context context;
    public final BatteryManager batteryManager;
    public final Handler handler;
    public Timer dischargeTimer;
    public Timer chargeTimer;
    /**
     * Percent as a float, set only by onBatteryChanged; it stays 0 until the first broadcast is
     * handled.
     */
    public float batteryLevel = 0;
    /**
     * Volatile because it is written on the broadcast path and read by the estimate methods that
     * timer tasks call.
     */
    public volatile boolean charging = false;
    public long dischargeTimeMillis = 0;
    public long chargeTimeMillis = 0;
    /**
     * Windows of level samples, oldest first; each access locks the list itself before reading or
     * changing it.
     */
    public final ArrayList<BatterySample> dischargeRecords = new ArrayList<>();
    public final ArrayList<BatterySample> chargeRecords = new ArrayList<>();
    public int dischargeSamplePeriod;
    public int chargeSamplePeriod;

    public static BatteryMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BatteryMonitor.class) {
                if (sInstance == null) {
                    sInstance = new BatteryMonitor(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Uses the application context so the static instance holds no Activity; the handler posts to
     * the main thread.
     */
    public BatteryMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.batteryManager = (BatteryManager) this.context.getSystemService("batterymanager");
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns at once while charging. With fewer than two samples, or a level that has not
     * dropped, it falls back to the default drain speed. For example, at 80% and 0.2 %/min the
     * estimate is 80 × 60000 / 0.2 = 24,000,000 ms, which is 400 minutes.
     */
    public final void updateDischargeEstimate() {
        if (charging) {
            return;
        }

        synchronized (dischargeRecords) {
            if (dischargeRecords.size() < 2) {
                double defaultSpeed = AppState.getDefaultDrainSpeed(context);
                LOG.debug("No enough battery life data records, use default battery drain speed, speed: " +
                        defaultSpeed);
                dischargeTimeMillis = (long) (getBatteryLevel() * (1000 * 60) / defaultSpeed);
                org.greenrobot.eventbus.EventBus.getDefault().post(new DrainEstimateEvent(dischargeTimeMillis));
                return;
            }

            BatterySample firstSample = dischargeRecords.get(0);
            BatterySample lastSample = dischargeRecords.get(dischargeRecords.size() - 1);
            float usedBattery = firstSample.level - lastSample.level;
            if (usedBattery <= 0) {
                double defaultSpeed = AppState.getDefaultDrainSpeed(context);
                LOG.info("Battery does not reduce, fail to calculate battery life, speedPerMinute: " +
                        defaultSpeed);
                dischargeTimeMillis = (long) (getBatteryLevel() * (1000 * 60) / defaultSpeed);
                org.greenrobot.eventbus.EventBus.getDefault().post(new DrainEstimateEvent(dischargeTimeMillis));
                return;
            }

            // Speed is percent per minute over the span from the oldest to the newest sample.
            // Example: 90% and then 85% thirty minutes (1,800,000 ms) later gives 5 × 60000 /
            // 1800000 ≈ 0.167 %/min. That is inside the default bounds 0.069–0.556, so at 85% the
            // estimate is 510 minutes.
            long timePassed = lastSample.time - firstSample.time;
            double speedPerMinute = usedBattery * (1000 * 60) / timePassed;
            LOG.debug("usedBattery: " + usedBattery + ", timePassed: " + timePassed + ", " +
                    "speedPerMinute: " + speedPerMinute);
            // Clamping stops a noisy or very short sample span from producing an extreme estimate;
            // the bounds come from remote config, with the literals as fallbacks.
            speedPerMinute = MathUtils.clamp(speedPerMinute,
                    RemoteConfig.getInstance().getDouble(IoUtils.getConfigKey(context, "BatteryDrainSpeedPerMinuteMin"), 0.069),
                    RemoteConfig.getInstance().getDouble(IoUtils.getConfigKey(context, "BatteryDrainSpeedPerMinuteMax"), 0.556));
            SharedPreferences sp = context.getSharedPreferences("battery", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putFloat("battery_drain_speed", (float) speedPerMinute);
                editor.apply();
            }
            dischargeTimeMillis = (long) (getBatteryLevel() * (1000 * 60) / speedPerMinute);
            LOG.info("New battery drain speed, speedPerMinute: " + speedPerMinute +
                    ", time: " + dischargeTimeMillis / (1000 * 60) + " minutes");
            org.greenrobot.eventbus.EventBus.getDefault().post(new DrainEstimateEvent(dischargeTimeMillis));
            new Handler(Looper.getMainLooper()).post(new androidx.appcompat.widget.j_2(this, 15));
        }
    }

    /**
     * Mirror of the drain estimate for charging: it measures the rise from the first to the last
     * sample and divides the remaining 100 − level percent by that speed. Example: 50% to 60% over
     * 20 minutes gives 10 × 60000 / 1200000 = 0.5 %/min, which is within 0.333–1.67. At 60% the
     * estimate is then 40 × 60000 / 0.5 = 4,800,000 ms, or 80 minutes.
     */
    public final void updateChargeEstimate() {
        if (!charging) {
            return;
        }

        synchronized (chargeRecords) {
            if (chargeRecords.size() < 2) {
                double defaultSpeed = AppState.getDefaultChargeSpeed(context);
                LOG.debug("No enough battery charge data records, use default battery charge speed, speedPerMinute: " + defaultSpeed);
                chargeTimeMillis = (long) ((100 - getBatteryLevel()) * (1000 * 60) / defaultSpeed);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChargeEstimateEvent(chargeTimeMillis));
                return;
            }

            BatterySample firstSample = chargeRecords.get(0);
            BatterySample lastSample = chargeRecords.get(chargeRecords.size() - 1);
            float increasedPercent = lastSample.level - firstSample.level;
            if (increasedPercent <= 0) {
                double defaultSpeed = AppState.getDefaultChargeSpeed(context);
                LOG.info("Battery does not increase, fail to calculate battery charge time, speedPerMinute: " + defaultSpeed);
                chargeTimeMillis = (long) ((100 - getBatteryLevel()) * (1000 * 60) / defaultSpeed);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChargeEstimateEvent(chargeTimeMillis));
                return;
            }

            double speedPerMinute = increasedPercent * (1000 * 60) / (lastSample.time - firstSample.time);
            // The lower bound and then the upper bound are applied in two steps, which amounts to
            // a clamp.
            speedPerMinute = Math.max(RemoteConfig.getInstance().getDouble(IoUtils.getConfigKey(context, "BatteryChargeSpeedPerMinuteMin"), 0.333), speedPerMinute);
            speedPerMinute = Math.min(RemoteConfig.getInstance().getDouble(IoUtils.getConfigKey(context, "BatteryChargeSpeedPerMinuteMax"), 1.67), speedPerMinute);
            SharedPreferences sp = context.getSharedPreferences("battery", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putFloat("battery_charge_speed", (float) speedPerMinute);
                editor.apply();
            }
            chargeTimeMillis = (long) ((100 - getBatteryLevel()) * (1000 * 60) / speedPerMinute);
            LOG.info("New battery charge speed, speedPerMinute: " + speedPerMinute +
                    ", time: " + chargeTimeMillis / (1000 * 60) + " minutes");
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChargeEstimateEvent(chargeTimeMillis));
        }
    }

    /**
     * Passing a null receiver returns the current sticky BATTERY_CHANGED intent without
     * registering anything. Any exception is reported and turned into null, which callers treat as
     * no data.
     */
    public final Intent getBatteryIntent() {
        IntentFilter batteryChangedFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        try {
            return context.registerReceiver(null, batteryChangedFilter);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            return null;
        }
    }

    /**
     * In debug mode, the level stored under "debug_battery_percent" replaces the live value.
     */
    public final float getBatteryLevel() {
        CacheManager cacheManager = AppState.preferences;
        if (cacheManager.getBoolean(this.context, "is_debugging_battery", false)) {
            return cacheManager.getInt(this.context, 20, "debug_battery_percent");
        }
        return batteryLevel;
    }

    /**
     * In debug mode, the stored "debug_battery_is_charging" flag is reported instead of the
     * tracked state; it reads as false when unset.
     */
    public final boolean isCharging() {
        SharedPreferences sp = this.context.getSharedPreferences("battery", Context.MODE_PRIVATE);
        boolean isDebugging = sp != null && sp.getBoolean("is_debugging_battery", false);
        if (isDebugging) {
            sp = this.context.getSharedPreferences("battery", Context.MODE_PRIVATE);
            return sp != null && sp.getBoolean("debug_battery_is_charging", false);
        }
        return charging;
    }

    /**
     * Maps the plugged extra to a label and returns null when no battery intent is available. A
     * missing extra reads as -1 and lands in the default branch, which reports it and returns
     * "Undefined".
     */
    public final String getPluggedState() {
        Intent batteryIntent = this.getBatteryIntent();
        if (batteryIntent == null) {
            return null;
        }
        String plugged;
        int found = batteryIntent.getIntExtra("plugged", -1);
        switch (found) {
            case 0:
                LOG.debug("not plugged in to a power source, on battery");
                plugged = "On Battery";
                break;

            case 4:
                LOG.debug("BATTERY_PLUGGED_WIRELESS");
                plugged = "Wireless";
                break;

            case 8:
                LOG.debug("BATTERY_PLUGGED_DOCK");
                plugged = "Dock";
                break;

            case 1:
                LOG.debug("BATTERY_PLUGGED_AC");
                plugged = "AC";
                break;

            case 2:
                LOG.debug("BATTERY_PLUGGED_USB");
                plugged = "USB";
                break;

            default:
                LOG.error("unknown battery plugged: " + Integer.toString(found), null);
                ErrorReporter.getInstance().report(new IllegalArgumentException(StringUtils.concat("Unknown plugged state: ", found)));
                plugged = "Undefined";
        }
        return plugged;
    }

    /**
     * Entry point for each battery broadcast. In debug mode it only posts the stored debug level
     * and charging flag, then returns, so the level, the charging flag and the sample windows keep
     * their values.
     */
    public final void onBatteryChanged(Intent intent) {
        if (intent == null) {
            return;
        }

        SharedPreferences sp = this.context.getSharedPreferences("battery", Context.MODE_PRIVATE);
        boolean isDebugging = sp != null && sp.getBoolean("is_debugging_battery", false);
        if (isDebugging) {
            sp = this.context.getSharedPreferences("battery", Context.MODE_PRIVATE);
            org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryLevelEvent(sp == null ? 20 : sp.getInt("debug_battery_percent", 20)));
            sp = this.context.getSharedPreferences("battery", Context.MODE_PRIVATE);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChargingStateEvent(sp != null && sp.getBoolean("debug_battery_is_charging", false)));
            return;
        }

        // Scales to percent as level × 100 / scale in float arithmetic; for example, 45 of 50
        // gives 90.0. The level event fires only when the value changes.
        float level = ((float) (intent.getIntExtra("level", -1) * 100)) / intent.getIntExtra("scale", -1);
        if (batteryLevel != level) {
            batteryLevel = level;
            org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryLevelEvent(batteryLevel));
            new Handler(Looper.getMainLooper()).post(new androidx.appcompat.widget.j_2(this, 15));
        }

        int status = intent.getIntExtra("status", -1);
        int plugged = intent.getIntExtra("plugged", -1);
        boolean newCharging = false;
        // Status 2 always counts as charging and status 3 never does. Statuses 1, 4 and 5 count as
        // charging only if plugged is 1, 2, 4 or 8. Any other status is reported and treated as
        // not charging.
        switch (status) {
            case 2:
                newCharging = true;
                break;
            case 3:
                newCharging = false;
                break;
            case 5:
            case 4:
            case 1:
                newCharging = (plugged == 2 || plugged == 1 || plugged == 8 || plugged == 4);
                break;
            default:
                ErrorReporter.getInstance().report(new IllegalArgumentException(StringUtils.concat("Unknown battery status: ", status)));
                break;
        }

        // On a state change, entering charging empties the drain window and leaving charging
        // empties the charge window. The state event is then posted and the estimate for the new
        // state is computed at once.
        if (charging != newCharging) {
            charging = newCharging;
            if (charging) {
                synchronized (dischargeRecords) {
                    dischargeRecords.clear();
                }
            } else {
                synchronized (chargeRecords) {
                    chargeRecords.clear();
                }
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new ChargingStateEvent(newCharging));
            if (charging) updateChargeEstimate();
            else updateDischargeEstimate();
        }
    }

    /**
     * Forwards each received broadcast to onBatteryChanged on the outer instance.
     */
    public final class BatteryStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    }
}
