/*
 * Presenter holding the recent-apps screen state in five MutableLiveData fields, which the view
 * reads through the getters. setTab and setRange post new selector values. loadLaunches and
 * loadScreenTime turn a selector into a time pair with RecentAppDataHelper.getTimeRange, then hand
 * it, with dataHelper and an observer, to a task on a new thread. The launches observer is given
 * launchesLiveData directly, while the screen-time observer gets this presenter and the time pair.
 * bindView must run before either load, since it creates dataHelper.
 */
package ora.lib.recentapp.ui.presenter;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.applovin.exoplayer2.runnables.a0_2;

import java.util.Collections;
import java.util.List;

import mvp.BasePresenter;

import mvpview.BaseView;

import recentcontract.RecentAppMainContract;
import recentcontract.RecentAppMainView;

import recentapp.RecentAppDataHelper;
import recentdata.RecentAppLoadTask;

import usagedata.AppUsageRecord;
import recentmodel.LaunchRecord;
import recentmodel.ScreenTimeRecord;

import recentobserver.LaunchesObserver;
import recentobserver.ScreenTimeObserver;

public class RecentAppMainPresenter extends BasePresenter implements RecentAppMainContract {

    public final MutableLiveData<Integer> rangeLiveData;
    public final MutableLiveData<Integer> tabLiveData;
    public final MutableLiveData<List<LaunchRecord>> launchesLiveData;
    public final MutableLiveData<List<AppUsageRecord>> usageLiveData;
    public final MutableLiveData<List<ScreenTimeRecord>> screenTimeLiveData;

    public RecentAppDataHelper dataHelper;

    public RecentAppMainPresenter() {
        // Selectors start at 2 and lists start empty, so before anything is posted getValue() in
        // the load methods is not null and intValue() cannot fail.
        rangeLiveData = new MutableLiveData<>(2);
        tabLiveData = new MutableLiveData<>(2);
        launchesLiveData = new MutableLiveData<>(Collections.emptyList());
        usageLiveData = new MutableLiveData<>(Collections.emptyList());
        screenTimeLiveData = new MutableLiveData<>(Collections.emptyList());
    }

    @Override
    public final void setTab(int i) {
        // postValue may be called from any thread, but the value lands on the main thread later,
        // so a load called right after may still read the old selector.
        tabLiveData.postValue(i);
    }

    @Override
    public final MutableLiveData getUsageLiveData() {
        return usageLiveData;
    }

    @Override
    public final MutableLiveData getTabLiveData() {
        return tabLiveData;
    }

    @Override
    public final MutableLiveData getScreenTimeLiveData() {
        return screenTimeLiveData;
    }

    @Override
    public final MutableLiveData getLaunchesLiveData() {
        return launchesLiveData;
    }

    @Override
    public final MutableLiveData getRangeLiveData() {
        return rangeLiveData;
    }

    @Override
    public final void loadScreenTime() {
        // The screen-time range is read from the tab selector.
        Pair pair = RecentAppDataHelper.getTimeRange(tabLiveData.getValue().intValue());
        long first = (Long) pair.first;
        long second = (Long) pair.second;
        RecentAppDataHelper recentAppDataHelper = dataHelper;
        ScreenTimeObserver screenTimeObserver = new ScreenTimeObserver(this, first, second);
        new Thread(new RecentAppLoadTask(recentAppDataHelper, screenTimeObserver, second, first)).start();
    }

    @Override
    public final void setRange(int i) {
        rangeLiveData.postValue(i);
    }

    @Override
    public final void bindView(BaseView baseView) {
        dataHelper = new RecentAppDataHelper(((RecentAppMainView) baseView).getContext());
    }

    @Override
    public final void loadLaunches() {
        // Launches use the range selector.
        Pair pair = RecentAppDataHelper.getTimeRange(rangeLiveData.getValue().intValue());
        RecentAppDataHelper recentAppDataHelper = dataHelper;
        long first = (Long) pair.first;
        long second = (Long) pair.second;
        LaunchesObserver launchesObserver = new LaunchesObserver(launchesLiveData);
        new Thread(new a0_2(recentAppDataHelper, launchesObserver, 1, first, second)).start();
    }
}
