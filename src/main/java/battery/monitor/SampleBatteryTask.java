/*
 * Timer task that appends a level sample, stamped with elapsed realtime, to the monitor's drain
 * window. It drops the oldest sample when the window exceeds the remotely configured size (60 by
 * default), then recomputes the drain estimate. The size key is built with createKey, not with the
 * helper the charge task uses.
 */
package battery.monitor;

import android.os.SystemClock;

import java.util.TimerTask;

import batterydata.BatterySample;

import remoteconfig.RemoteConfig;

public final class SampleBatteryTask extends TimerTask {
    public final BatteryMonitor mBatteryMonitor;

    public SampleBatteryTask(BatteryMonitor batteryMonitor) {
        this.mBatteryMonitor = batteryMonitor;
    }

    @Override
    public final void run() {
        BatterySample newSample = new BatterySample();
        newSample.level = mBatteryMonitor.getBatteryLevel();
        newSample.time = SystemClock.elapsedRealtime();
        synchronized (mBatteryMonitor.dischargeRecords) {
            mBatteryMonitor.dischargeRecords.add(newSample);
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            long maxSampleCount = remoteConfig.getLong(remoteConfig.createKey("app", "BatteryDrainRecordsSize"), 60L);
            if (mBatteryMonitor.dischargeRecords.size() > maxSampleCount) {
                mBatteryMonitor.dischargeRecords.remove(0);
            }
        }
        mBatteryMonitor.updateDischargeEstimate();
    }
}
