/*
 * Timer task that reads the battery temperature and converts it from tenths of a degree Celsius to
 * the user's unit (unit 1 keeps Celsius, any other gives Fahrenheit). It posts an EventBus event
 * only when the result is positive. The converted value is not put into the event; it only decides
 * whether one is posted.
 */
package battery.monitor;

import android.content.Intent;

import java.util.TimerTask;

import state.AppState;

public final class TemperatureTask extends TimerTask {
    public final BatteryMonitor mBatteryMonitor;

    public TemperatureTask(BatteryMonitor batteryMonitor) {
        this.mBatteryMonitor = batteryMonitor;
    }

    @Override
    public final void run() {
        float temp = -1.0F;
        BatteryMonitor mo = this.mBatteryMonitor;
        int v = AppState.getTemperatureUnit(mo.context);
        Intent batteryStatus = mo.getBatteryIntent();
        if (batteryStatus != null) {
            int mTemperature = batteryStatus.getIntExtra("temperature", -1);
            if (mTemperature > 0) {
                temp = ((float) mTemperature);
                if (v == 1)
                    temp = temp / 10.0F;
                else
                    temp = 32.0F + 1.8F * (temp / 10.0F);
            }
        }
        if (temp > 0.0F)
            org.greenrobot.eventbus.EventBus.getDefault().post(new n7.e_2());
    }
}
