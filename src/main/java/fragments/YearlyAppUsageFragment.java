package fragments;

import mvp.PresenterBinding;
import ora.lib.appdiary.ui.presenter.YearlyAppUsagePresenter;
import usagedata.YearlyAppUsageData;

/**
 * App diary page of the last year's usage.
 */
@PresenterBinding(YearlyAppUsagePresenter.class)
public class YearlyAppUsageFragment extends AppUsagePageFragment<YearlyAppUsagePresenter> implements usage.YearlyAppUsageView {

    @Override
    public void showYearlyAppUsage(YearlyAppUsageData summary) {
        showUsage(summary);
    }
}
