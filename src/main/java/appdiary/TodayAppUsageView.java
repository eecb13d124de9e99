package appdiary;

import appusage.AppUsageSummary;
import contracts.AppUsageView;

/**
 * The app diary's today page.
 */
public interface TodayAppUsageView extends AppUsageView {
    void showTodayAppUsage(AppUsageSummary summary);
}
