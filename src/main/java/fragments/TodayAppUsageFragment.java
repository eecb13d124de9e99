package fragments;

import appusage.AppUsageSummary;
import mvp.PresenterBinding;
import ora.lib.appdiary.ui.presenter.TodayAppUsagePresenter;

/**
 * App diary page of today's usage.
 */
@PresenterBinding(TodayAppUsagePresenter.class)
public class TodayAppUsageFragment extends AppUsagePageFragment<TodayAppUsagePresenter> implements appdiary.TodayAppUsageView {

    @Override
    public void showTodayAppUsage(AppUsageSummary summary) {
        showUsage(summary);
    }
}
