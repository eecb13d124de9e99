package usage;

import contracts.AppUsageView;
import usagedata.YearlyAppUsageData;

/**
 * The app diary's yearly page.
 */
public interface YearlyAppUsageView extends AppUsageView {
    void showYearlyAppUsage(YearlyAppUsageData data);
}
