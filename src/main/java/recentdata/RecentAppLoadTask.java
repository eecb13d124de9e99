package recentdata;

import java.util.ArrayList;
import java.util.List;

import recentapp.RecentAppDataHelper;
import recentmodel.ScreenTimeRecord;
import recentobserver.ScreenTimeObserver;
import usagedata.AppUsageRecord;

/**
 * Loads screen time between startTime and endTime (given end first) off the main thread.
 */
public final class RecentAppLoadTask implements Runnable {
    public final RecentAppDataHelper helper;
    public final ScreenTimeObserver observer;
    public final long endTime;
    public final long startTime;

    public RecentAppLoadTask(RecentAppDataHelper helper, ScreenTimeObserver observer, long endTime, long startTime) {
        this.helper = helper;
        this.observer = observer;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        List<AppUsageRecord> usage = new ArrayList<>();
        List<ScreenTimeRecord> screenTime = new ArrayList<>();
        helper.queryScreenTime(startTime, endTime, usage, screenTime);
        observer.onLoaded(usage, screenTime);
    }
}
