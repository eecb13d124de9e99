package appusage;

import java.util.ArrayList;
import java.util.List;

import usagedata.AppUsageRecord;

/**
 * App usage over a period: each app's time in the foreground (AppUsageRecord.size, ms), largest
 * first, and their sum.
 */
public class AppUsageSummary {
    public final List<AppUsageRecord> records = new ArrayList<>();
    public long totalTime;
}
