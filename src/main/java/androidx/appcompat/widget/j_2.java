package androidx.appcompat.widget;

import ora.lib.main.ui.activity.InitEngineActivity;

/**
 * Runnable dispatcher of the app, despite its package: the case number picks the branch and the
 * type that c is cast to. Each feature's owner adds its own cases.
 */
public final class j_2 implements Runnable {
    public final Object c;
    public final int d;

    public j_2(Object obj, int i10) {
        this.c = obj;
        this.d = i10;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 8: {
                // Sticky header: after a data change, pin and bind the group now shown first.
                app.ui.sticky.StickyHeaderHelper helper = (app.ui.sticky.StickyHeaderHelper) this.c;
                int first = helper.findFirstVisiblePosition();
                if (first != -1) {
                    groupmodel.HeaderItem item = helper.adapter.getGroupAt(first);
                    helper.pinnedPosition = helper.adapter.expandableList.getFlatPosition(item);
                    app.ui.sticky.StickyHeaderHelper.updateHeader(helper, helper.pinnedPosition, item);
                    app.ui.sticky.StickyHeaderHelper.updateHeaderOffset(helper);
                }
                return;
            }
            case 10:
                // Main screen: the licence check off the main thread (a stored subscription is
                // asked about at the licence server).
                ((licensing.LicenseController) c).checkLicense();
                return;
            case 19: {
                // Engine-init screen: every row is done, so Start and Back now work.
                InitEngineActivity activity = (InitEngineActivity) this.c;
                activity.setEngineReady(true);
                activity.startButton.setEnabled(true);
                activity.startButton.setAlpha(1.0f);
                return;
            }
            case 16: {
                // Empty folders cleaned: the check mark has shown, now the result page.
                ((ora.lib.emptyfolder.ui.activity.CleanEmptyFolderActivity) this.c).showResultPage();
                return;
            }
            case 25: {
                // Screenshot recycle bin: the selection changed, redraw the list and the buttons.
                ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity activity = (ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity) this.c;
                activity.adapter.notifyDataSetChanged();
                activity.updateButtonsEnabled();
                return;
            }
            case 12:
                // Pattern check took its minimum time: show "no need to update"
                ((ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity) this.c).showNoNeedToUpdate();
                return;
            case 13: {
                // Break-in alert list: load the reports (newest first) off the main thread and
                // hand the cursor to the list on the main thread.
                ora.lib.applock.ui.presenter.BreakInAlertListPresenter presenter = (ora.lib.applock.ui.presenter.BreakInAlertListPresenter) this.c;
                android.database.Cursor cursor = presenter.alertStore.breakInReportDao.queryAll();
                cursor.getCount();
                presenter.mainHandler.post(new com.applovin.exoplayer2.m.q_2(17, presenter, cursor));
                return;
            }
            case 14:
                // Break-in alerts after unlock, on stop: the shown reports are no longer new.
                ((ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter) this.c).alertStore.breakInReportDao.markAllRead();
                return;
            case 24:
                // Notification clean: the check mark is shown, so the result page follows.
                ((ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity) this.c).showProgress();
                return;
            case 15: {
                // Battery level or drain estimate changed: a low battery while not charging
                // brings the battery reminder (status 1, at most once a day; asked only when due,
                // as sending first cancels the one shown).
                battery.monitor.BatteryMonitor monitor = (battery.monitor.BatteryMonitor) this.c;
                if (!monitor.isCharging() && monitor.getBatteryLevel() <= 20
                        && new reminder.BatteryInfoReminder(monitor.context, 1).shouldRemind()) {
                    app.notification.helpers.NotificationReminderManager.getInstance(monitor.context).sendBatteryInfoNotification(1);
                }
                return;
            }
            case 28:
                // Torch: the "preparing ad" dialog has shown for a second, now the ad and finish.
                ora.lib.torch.ui.activity.TorchActivity.finishAfterAd((ora.lib.torch.ui.activity.TorchActivity) this.c);
                return;
            case 22:
                // Speed test download timer over: report the download and start the upload.
                ((app.networkspeed.timers.NetworkSpeedTestTimer) this.c).presenter.onDownloadTimerFinished();
                return;
            default:
                throw new IllegalStateException("Unknown case " + this.d);
        }
    }
}
