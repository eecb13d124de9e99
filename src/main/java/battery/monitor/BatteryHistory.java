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
     * n selects the window: 0 drain, 1 charge, 2 recent. Any other value stores nothing and
     * updates no average. Drain and charge keep at most 61 records and recent keeps 25, dropping
     * the oldest first.
     */
    public final void addRecord(BatteryInfo batteryInfo, int n) {
        LinkedList<BatteryInfo> list = this.recentRecords;
        LinkedList<BatteryInfo> list2 = this.chargeRecords;
        LinkedList<BatteryInfo> list3 = this.drainRecords;
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    list.add(batteryInfo);
                    while (list.size() > 25) {
                        list.remove(0);
                    }
                }
            } else {
                list2.add(batteryInfo);
                while (list2.size() > 61) {
                    list2.remove(0);
                }
            }
        } else {
            list3.add(batteryInfo);
            while (list3.size() > 61) {
                list3.remove(0);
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
                    for (BatteryInfo batteryInfo2 : list) {
                        totalLevel += batteryInfo2.current;
                        totalTemp += batteryInfo2.temperature;
                    }
                    this.recentAvgLevel = totalLevel / list.size();
                    this.recentAvgTemperature = totalTemp / list.size();
                }
            } else {
                float totalTemp = 0.0f;
                for (BatteryInfo batteryInfo2 : list2) {
                    totalLevel += batteryInfo2.current;
                    totalTemp += batteryInfo2.temperature;
                }
                this.chargeAvgLevel = totalLevel / list2.size();
                this.chargeAvgTemperature = totalTemp / list2.size();
            }
        } else {
            float totalTemp = 0.0f;
            for (BatteryInfo batteryInfo2 : list3) {
                totalLevel += batteryInfo2.current;
                totalTemp += batteryInfo2.temperature;
            }
            this.drainAvgLevel = totalLevel / list3.size();
            this.drainAvgTemperature = totalTemp / list3.size();
        }
    }
}
