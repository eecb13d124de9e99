/*
 * Comparator whose meaning depends on sortKey. Key 0 orders AppTrafficInfo by firstBytes and key 1
 * orders AppUsageRecord by size, both largest first. Key 2 leaves ScreenshotGroup ordering to
 * ScreenshotImage.compareByLatestAddDate, and any other key orders ScreenshotEntry by position,
 * smallest first. Both arguments must be the type the key expects, or the cast throws
 * ClassCastException.
 */
package app.traffic;

import java.util.Comparator;

import ora.lib.calvovia.model.ScreenshotImage;

import screenshots.ScreenshotEntry;
import screenshotmodel.ScreenshotGroup;

import stats.UsageCounter;

import trafficdata.AppTrafficInfo;

import usagedata.AppUsageRecord;

public final class SortComparator implements Comparator {
    public final int sortKey;

    public SortComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (sortKey) {
            case 0:
                AppTrafficInfo firstApp = (AppTrafficInfo)o1;
                AppTrafficInfo secondApp = (AppTrafficInfo)o2;
                // The arguments are swapped for descending order: firstBytes 500 against 200 gives
                // a negative result, so the 500 app comes first; Long.compare also avoids the
                // overflow a subtraction could hit.
                return Long.compare(secondApp.firstBytes, firstApp.firstBytes);
            case 1:
                AppUsageRecord firstRecord = (AppUsageRecord)o1;
                AppUsageRecord secondRecord = (AppUsageRecord)o2;
                int count = UsageCounter.count;
                return Long.compare(secondRecord.size, firstRecord.size);
            case 2:
                ScreenshotGroup firstGroup = (ScreenshotGroup)o1;
                ScreenshotGroup secondGroup = (ScreenshotGroup)o2;
                return ScreenshotImage.compareByLatestAddDate(firstGroup, secondGroup);
            default:
                ScreenshotEntry firstEntry = (ScreenshotEntry)o1;
                ScreenshotEntry secondEntry = (ScreenshotEntry)o2;
                return Integer.compare(firstEntry.position, secondEntry.position);
        }
    }
}
