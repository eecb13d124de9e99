/*
 * Timer task that appends the current level, stamped with elapsed realtime, to the monitor's
 * charge window and trims the window to the remotely configured size (60 by default). It then
 * refreshes the charge estimate. Elapsed realtime counts deep sleep and ignores wall-clock
 * changes, so sample spans stay valid.
 */
package battery.monitor;

import android.os.SystemClock;

import java.util.TimerTask;

import utils.IoUtils;

import batterydata.BatterySample;

import remoteconfig.RemoteConfig;

public final class ChargeSampleTask extends TimerTask {
    public final BatteryMonitor mBatteryMonitor;

    public ChargeSampleTask(BatteryMonitor batteryMonitor) {
        this.mBatteryMonitor = batteryMonitor;
    }

    @Override
    public final void run() {
        BatterySample batterySample = new BatterySample();
        batterySample.level = mBatteryMonitor.getBatteryLevel();
        batterySample.time = SystemClock.elapsedRealtime();
        synchronized (mBatteryMonitor.chargeRecords) {
            mBatteryMonitor.chargeRecords.add(batterySample);
            long configRecordsSize = RemoteConfig.getInstance().getLong(IoUtils.getConfigKey(mBatteryMonitor.context, "BatteryChargeRecordsSize"), 60L);
            if (mBatteryMonitor.chargeRecords.size() > configRecordsSize) {
                // Drop the oldest sample to keep the window bounded
                mBatteryMonitor.chargeRecords.remove(0);
            }
        }
        // Called after the lock is released; the update method takes the same lock itself and
        // returns early when not charging.
        mBatteryMonitor.updateChargeEstimate();
    }
}
