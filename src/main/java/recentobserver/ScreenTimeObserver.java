package recentobserver;

import java.util.List;

import ora.lib.recentapp.ui.presenter.RecentAppMainPresenter;
import recentmodel.ScreenTimeRecord;
import usagedata.AppUsageRecord;

/**
 * Hands loaded screen time of the period [startTime, endTime] (from any thread) to the
 * presenter's LiveData.
 */
public final class ScreenTimeObserver {
    public final RecentAppMainPresenter presenter;
    public final long startTime;
    public final long endTime;

    public ScreenTimeObserver(RecentAppMainPresenter presenter, long startTime, long endTime) {
        this.presenter = presenter;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void onLoaded(List<AppUsageRecord> usage, List<ScreenTimeRecord> screenTime) {
        presenter.usageLiveData.postValue(usage);
        presenter.screenTimeLiveData.postValue(screenTime);
    }
}
