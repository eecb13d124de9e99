package usagedata;

import appusage.AppUsageSummary;

/**
 * App usage over the last year (the app diary's yearly page).
 */
public class YearlyAppUsageData extends AppUsageSummary {
}
