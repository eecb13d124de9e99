package recentcontract;

import androidx.lifecycle.MutableLiveData;

import mvp.Presenter;

/**
 * Recent apps presenter: the launches range and the screen-time range ("tab"), each 0 today,
 * 1 last 7 days, 2 last 30 days, and the loaded lists as LiveData.
 */
public interface RecentAppMainContract extends Presenter {
    void setTab(int tab);

    void setRange(int range);

    MutableLiveData getUsageLiveData();

    MutableLiveData getTabLiveData();

    MutableLiveData getScreenTimeLiveData();

    MutableLiveData getLaunchesLiveData();

    MutableLiveData getRangeLiveData();

    void loadScreenTime();

    void loadLaunches();
}
