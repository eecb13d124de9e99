package recentapp;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import recentmodel.LaunchRecord;
import recentmodel.ScreenTimeRecord;
import usagedata.AppUsageRecord;

/**
 * Reads app launches and foreground time from UsageStatsManager events (needs usage access).
 * A launch is an app coming to the foreground after another app; this app and the launchers are
 * left out.
 */
public final class RecentAppDataHelper {
    public final Context context;
    private final Set<String> excludedPackages = new HashSet<>();

    public RecentAppDataHelper(Context context) {
        this.context = context.getApplicationContext();
        excludedPackages.add(this.context.getPackageName());
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : this.context.getPackageManager().queryIntentActivities(home, 0)) {
            excludedPackages.add(info.activityInfo.packageName);
        }
    }

    /** Start and end (ms) of range 0 today, 1 the last 7 days, 2 the last 30 days. */
    public static Pair<Long, Long> getTimeRange(int range) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (range == 1) {
            calendar.add(Calendar.DAY_OF_YEAR, -6);
        } else if (range == 2) {
            calendar.add(Calendar.DAY_OF_YEAR, -29);
        }
        return new Pair<>(calendar.getTimeInMillis(), now);
    }

    public boolean isExcludedPackage(String packageName) {
        return excludedPackages.contains(packageName);
    }

    /** Whether the package (a RecentAppItem's key) is one of those left out. */
    public boolean contains(String key) {
        return isExcludedPackage(key);
    }

    private List<UsageEvents.Event> queryForegroundEvents(long start, long end) {
        List<UsageEvents.Event> events = new ArrayList<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents usageEvents = manager == null ? null : manager.queryEvents(start, end);
        while (usageEvents != null && usageEvents.hasNextEvent()) {
            UsageEvents.Event event = new UsageEvents.Event();
            usageEvents.getNextEvent(event);
            int type = event.getEventType();
            if (type == UsageEvents.Event.ACTIVITY_RESUMED || type == UsageEvents.Event.ACTIVITY_PAUSED) {
                events.add(event);
            }
        }
        return events;
    }

    /** Launches per app, most first. */
    public List<LaunchRecord> queryLaunches(long start, long end) {
        Map<String, LaunchRecord> records = new LinkedHashMap<>();
        String foreground = null;
        for (UsageEvents.Event event : queryForegroundEvents(start, end)) {
            if (event.getEventType() != UsageEvents.Event.ACTIVITY_RESUMED) {
                continue;
            }
            String packageName = event.getPackageName();
            if (!packageName.equals(foreground)) {
                LaunchRecord record = records.get(packageName);
                if (record == null) {
                    record = new LaunchRecord(packageName);
                    records.put(packageName, record);
                }
                record.launchCount++;
                record.lastLaunchTime = event.getTimeStamp();
            }
            foreground = packageName;
        }
        List<LaunchRecord> list = new ArrayList<>(records.values());
        Collections.sort(list, (a, b) -> Integer.compare(b.launchCount, a.launchCount));
        return list;
    }

    /**
     * Foreground time per app (into usage, largest first) and per day (into screenTime), from each
     * resume to the next pause of that app, or to end.
     */
    public void queryScreenTime(long start, long end, List<AppUsageRecord> usage, List<ScreenTimeRecord> screenTime) {
        Map<String, Long> resumedAt = new HashMap<>();
        Map<String, Long> perApp = new HashMap<>();
        Map<Long, ScreenTimeRecord> perDay = new LinkedHashMap<>();
        for (UsageEvents.Event event : queryForegroundEvents(start, end)) {
            String packageName = event.getPackageName();
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                resumedAt.put(packageName, event.getTimeStamp());
            } else {
                Long from = resumedAt.remove(packageName);
                if (from != null) {
                    addTime(packageName, from, event.getTimeStamp(), perApp, perDay);
                }
            }
        }
        for (Map.Entry<String, Long> open : resumedAt.entrySet()) {
            addTime(open.getKey(), open.getValue(), end, perApp, perDay);
        }
        for (Map.Entry<String, Long> entry : perApp.entrySet()) {
            if (!isExcludedPackage(entry.getKey())) {
                usage.add(new AppUsageRecord(entry.getKey(), entry.getValue()));
            }
        }
        Collections.sort(usage, new app.traffic.SortComparator(1));
        screenTime.addAll(perDay.values());
    }

    private static void addTime(String packageName, long from, long to, Map<String, Long> perApp, Map<Long, ScreenTimeRecord> perDay) {
        if (to <= from) {
            return;
        }
        Long old = perApp.get(packageName);
        perApp.put(packageName, (old == null ? 0 : old) + to - from);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(from);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long day = calendar.getTimeInMillis();
        ScreenTimeRecord record = perDay.get(day);
        if (record == null) {
            record = new ScreenTimeRecord(day);
            perDay.put(day, record);
        }
        record.duration += to - from;
    }
}
