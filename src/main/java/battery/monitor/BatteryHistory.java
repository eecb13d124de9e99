/*
 * Keeps three bounded rolling windows of BatteryInfo readings (drain, charge and recent). After
 * each addition it also keeps the mean current and mean temperature of the window that changed.
 * addRecord picks the window from its mode argument and trims the oldest entries before averaging,
 * so the averages cover at most the last 61 or 25 readings.
 */
package battery.monitor;

import android.annotation.SuppressLint;

import java.util.LinkedList;

import batterydata.BatteryInfo;

public final class BatteryHistory {
    @SuppressLint("StaticFieldLeak")
    public static volatile BatteryHistory sInstance;
    public final LinkedList<BatteryInfo> drainRecords;
    public final LinkedList<BatteryInfo> chargeRecords;
    public final LinkedList<BatteryInfo> recentRecords;
    public float drainAvgLevel;
    public float chargeAvgLevel;
    public float recentAvgLevel;
    public float drainAvgTemperature;
    public float chargeAvgTemperature;
    public float recentAvgTemperature;

    /**
     * Lazily created shared instance, using the same double-checked locking on the volatile field.
     */
    public static BatteryHistory getInstance() {
        if (sInstance == null) {
            synchronized (BatteryHistory.class) {
                if (sInstance == null) {
                    sInstance = new BatteryHistory();
                }
            }
        }
        return sInstance;
    }

    public BatteryHistory() {
        this.drainRecords = new LinkedList();
        this.chargeRecords = new LinkedList();
        this.recentRecords = new LinkedList();
    }

    /**
     * Mode 0 selects the drain window, 1 the charge window and 2 the recent window; any other mode
     * leaves every list and average untouched. Drain and charge hold at most 61 entries and recent
     * at most 25, so the 62nd drain record pushes out the first.
     */
    public final void addRecord(BatteryInfo batteryInfo, int n) {
        LinkedList<BatteryInfo> recentList = this.recentRecords;
        LinkedList<BatteryInfo> chargeList = this.chargeRecords;
        LinkedList<BatteryInfo> drainList = this.drainRecords;
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    recentList.add(batteryInfo);
                    // remove(0) drops the head, which is the oldest record because new ones are
                    // appended at the tail.
                    while (recentList.size() > 25) {
                        recentList.remove(0);
                    }
                }
            } else {
                chargeList.add(batteryInfo);
                while (chargeList.size() > 61) {
                    chargeList.remove(0);
                }
            }
        } else {
            drainList.add(batteryInfo);
            while (drainList.size() > 61) {
                drainList.remove(0);
            }
        }
        // Averages are recomputed over the whole window on every call. The window is never empty
        // here because a record was just added. The "Level" averages come from current and the
        // "Temperature" averages from temperature. For example, currents 100 and 200 give a level
        // average of 150.
        float totalLevel = 0.0f;
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    float totalTemp = 0.0f;
                    for (BatteryInfo record : recentList) {
                        totalLevel += record.current;
                        totalTemp += record.temperature;
                    }
                    // Only the selected window's pair of averages is overwritten; the other two
                    // pairs keep their last values.
                    this.recentAvgLevel = totalLevel / recentList.size();
                    this.recentAvgTemperature = totalTemp / recentList.size();
                }
            } else {
                float totalTemp = 0.0f;
                for (BatteryInfo record : chargeList) {
                    totalLevel += record.current;
                    totalTemp += record.temperature;
                }
                this.chargeAvgLevel = totalLevel / chargeList.size();
                this.chargeAvgTemperature = totalTemp / chargeList.size();
            }
        } else {
            float totalTemp = 0.0f;
            for (BatteryInfo record : drainList) {
                totalLevel += record.current;
                totalTemp += record.temperature;
            }
            this.drainAvgLevel = totalLevel / drainList.size();
            this.drainAvgTemperature = totalTemp / drainList.size();
        }
    }
}
