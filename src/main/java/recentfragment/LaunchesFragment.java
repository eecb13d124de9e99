package recentfragment;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import recentcontract.RecentAppMainContract;

/** Recent apps page of launches per app; its period button is sticky ClickDispatcher case 26. */
public class LaunchesFragment extends RecentAppListFragment {
    public LaunchesFragment() {
        super(true, 26);
    }

    @Override
    protected MutableLiveData<Integer> periodLiveData(RecentAppMainContract presenter) {
        return presenter.getRangeLiveData();
    }

    @Override
    protected MutableLiveData<List> recordsLiveData(RecentAppMainContract presenter) {
        return presenter.getLaunchesLiveData();
    }

    @Override
    protected void load(RecentAppMainContract presenter) {
        presenter.loadLaunches();
    }
}
