package recentfragment;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import recentcontract.RecentAppMainContract;

/** Recent apps page of screen time per app; its period button is sticky ClickDispatcher case 27. */
public class ScreenTimeFragment extends RecentAppListFragment {
    public ScreenTimeFragment() {
        super(false, 27);
    }

    @Override
    protected MutableLiveData<Integer> periodLiveData(RecentAppMainContract presenter) {
        return presenter.getTabLiveData();
    }

    @Override
    protected MutableLiveData<List> recordsLiveData(RecentAppMainContract presenter) {
        return presenter.getUsageLiveData();
    }

    @Override
    protected void load(RecentAppMainContract presenter) {
        presenter.loadScreenTime();
    }
}
