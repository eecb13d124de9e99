package appusagemodel;

import usagedata.YearlyAppUsageData;

/**
 * The records the yearly load collects; handed on as YearlyAppUsageData.
 */
public class UsageRecords extends YearlyAppUsageData {
}
