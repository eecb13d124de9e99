package breakinmodel;

import applockdb.BreakInReportDao;

/** One break-in report as the after-unlock panel shows it: the app's name and the report. */
public final class BreakInAlertItem {
    public final String appName;
    public final BreakInReportDao.Record record;

    public BreakInAlertItem(String appName, BreakInReportDao.Record record) {
        this.appName = appName;
        this.record = record;
    }
}
