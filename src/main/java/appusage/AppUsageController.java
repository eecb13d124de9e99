package appusage;

import android.app.usage.UsageStats;
import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.Logger;
import usagedata.AppUsageRecord;

/**
 * Turns UsageStatsManager buckets into per-app usage: foreground time summed by package (apps of
 * no time left out), largest first.
 */
public final class AppUsageController {
    public static final Logger LOG = Logger.create(AppUsageController.class);
    private static volatile AppUsageController instance;
    public final Context context;

    private AppUsageController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppUsageController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppUsageController.class) {
                if (instance == null) {
                    instance = new AppUsageController(context);
                }
            }
        }
        return instance;
    }

    public static void collectUsage(Context context, AppUsageSummary summary, List<UsageStats> stats) {
        if (stats == null) {
            return;
        }
        Map<String, Long> times = new HashMap<>();
        for (UsageStats usage : stats) {
            long time = usage.getTotalTimeInForeground();
            if (time > 0) {
                Long old = times.get(usage.getPackageName());
                times.put(usage.getPackageName(), old == null ? time : old + time);
            }
        }
        for (Map.Entry<String, Long> entry : times.entrySet()) {
            summary.records.add(new AppUsageRecord(entry.getKey(), entry.getValue()));
            summary.totalTime += entry.getValue();
        }
        Collections.sort(summary.records, (a, b) -> Long.compare(b.size, a.size));
    }
}
