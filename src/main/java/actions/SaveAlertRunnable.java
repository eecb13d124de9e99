package actions;

import applockdb.BreakInReportDao;

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

/**
 * Stores one break-in report (a wrong attempt of the given lock type, with its photo), then the
 * list reloads.
 */
public final class SaveAlertRunnable implements Runnable {
    public final BreakInAlertListPresenter presenter;
    public final long timestamp;
    public final String filePath;
    public final int alertType;

    public SaveAlertRunnable(BreakInAlertListPresenter presenter, long timestamp, String filePath, int alertType) {
        this.presenter = presenter;
        this.timestamp = timestamp;
        this.filePath = filePath;
        this.alertType = alertType;
    }

    @Override
    public void run() {
        BreakInReportDao.Record record = new BreakInReportDao.Record();
        record.timestamp = timestamp;
        record.photoPath = filePath;
        record.lockingType = alertType;
        if (presenter.alertStore.breakInReportDao.insert(record) >= 0) {
            presenter.mainHandler.post(new androidx.activity.d_2(presenter, 13));
        }
    }
}
