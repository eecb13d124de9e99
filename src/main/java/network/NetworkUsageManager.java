package network;

import android.content.Context;
import android.net.TrafficStats;

import networkevent.NetworkUsageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder of the network usage shown on the Home tab. Its monitor reads the system's traffic
 * counters on each update (Home asks for one each time it starts) and posts the result.
 */
public final class NetworkUsageManager {
    public static volatile NetworkUsageManager instance;

    public final Context context;
    public final UsageMonitor usageMonitor;

    public NetworkUsageManager(Context context) {
        this.context = context.getApplicationContext();
        this.usageMonitor = new UsageMonitor();
    }

    public static final class UsageMonitor {
        public volatile NetworkUsageEvent latestNetworkUsage;

        /** Reads the counters; unsupported counters (-1) leave the usage unknown. */
        public final void update() {
            long mobile = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
            long total = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
            if (total < 0) {
                return;
            }
            latestNetworkUsage = new NetworkUsageEvent(Math.max(mobile, 0), total);
            EventBus.getDefault().post(latestNetworkUsage);
        }
    }
}
