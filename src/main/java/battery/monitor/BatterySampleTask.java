/*
 * Timer task that reads one battery snapshot (current, temperature and voltage) and wraps it in a
 * BatteryInfo. It hands that object to the monitor's main-thread handler and also posts it as a
 * BatteryInfoEvent. Any exception is reported and caught here, so it does not end the Timer thread
 * and later runs still happen.
 */
package battery.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import com.applovin.exoplayer2.m.q_2;

import java.util.TimerTask;

import state.AppState;

import common.ErrorReporter;

import batterydata.BatteryInfo;
import batterydata.BatteryInfoEvent;

public final class BatterySampleTask extends TimerTask {
    public final BatteryMonitor mBatteryMonitor;

    public BatterySampleTask(BatteryMonitor batteryMonitor) {
        this.mBatteryMonitor = batteryMonitor;
    }

    @Override
    public final void run() {
        try {
            BatteryManager v = mBatteryMonitor.batteryManager;
            Context cx = mBatteryMonitor.context;

            // The raw reading is kept for logging. For the stored value, 1,250,000 becomes 1250.0
            // while -850 stays -850.
            int currentNow = v.getIntProperty(2);
            // Readings of 10000 or more in magnitude are scaled down by 1000
            float current = Math.abs(currentNow) < 10000 ? currentNow : currentNow / 1000.0F;
            Intent intent = mBatteryMonitor.getBatteryIntent();
            if (intent == null) {
                return;
            }
            int voltage = intent.getIntExtra("voltage", -1);
            int temperature = intent.getIntExtra("temperature", -1);
            int temperatureUnit = AppState.getTemperatureUnit(cx);

            // Stays -1 when the temperature extra is missing or not positive. The extra is in
            // tenths of a degree Celsius: 350 gives 35.0 with unit 1, and 32 + 1.8 × 35 = 95.0
            // otherwise.
            float mTemperature = -1;
            if (temperature > 0) {
                if (temperatureUnit == 1)
                    mTemperature = temperature / 10.0F;
                else
                    mTemperature = 32.0F + 1.8F * (temperature / 10.0F);
            }
            BatteryInfo batteryInfo = new BatteryInfo(current, mTemperature, voltage);
            mBatteryMonitor.handler.post(new q_2(18, this, batteryInfo));

            SharedPreferences sp = cx.getSharedPreferences("battery_info", Context.MODE_PRIVATE);
            // Raw readings are logged only when "log_monitor_info" is set in the "battery_info"
            // preferences.
            boolean isLogEnabled = sp != null && sp.getBoolean("log_monitor_info", false);
            if (isLogEnabled) {
                BatteryMonitor.LOG.debug("currentNow = " + currentNow);
                BatteryMonitor.LOG.debug("voltage = " + voltage);
                BatteryMonitor.LOG.debug("temperature = " + temperature);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryInfoEvent(batteryInfo));
        } catch (Exception exception) {
            ErrorReporter.getInstance().report(new RuntimeException("mBatteryInfoTimer: " + exception));
        }
    }
}
