package usagedata;

import appusage.AppUsageSummary;

/**
 * Today's app usage (the app diary's today page).
 */
public class UsageSummary extends AppUsageSummary {
}
