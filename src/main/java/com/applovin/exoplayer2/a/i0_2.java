package com.applovin.exoplayer2.a;

import android.content.Context;

import ora.lib.main.ui.activity.developer.DeveloperActivity;

import tracker.EasyTracker;

/**
 * Dispatcher: the case number picks the branch. Case 5 sends the tracker's first-open event once
 * and remembers that it was sent.
 */
public final class i0_2 implements Runnable {
    public final Object c;
    public final int d;

    public i0_2(Object obj, int i10) {
        this.c = obj;
        this.d = i10;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 12: {
                // Break-in alert list: every report was cleared.
                breakin.BreakInAlertView view = (breakin.BreakInAlertView) ((ora.lib.applock.ui.presenter.BreakInAlertListPresenter) this.c).view;
                if (view != null) {
                    view.onCursorReset();
                }
                return;
            }
            case 5:
                EasyTracker tracker = (EasyTracker) this.c;
                tracker.sendEvent("first_open", null);
                tracker.application.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).edit()
                        .putBoolean("has_send_first_open_event", true).apply();
                return;
            case 15:
                // After the notification-clean debug switch was written: show the new value.
                ((DeveloperActivity) this.c).refreshData();
                return;
            case 13:
                // Started on its own thread by each MainActivity2 onCreate; the first commit
                // gives this branch no work, so it has nothing to run.
                return;
            case 14:
                // The landing interstitial wait ran out with no ad shown: go on to the main page.
                ((app.main.LandingAppOpenInterstitialTimer) this.c).activity.openMainPage();
                return;
            case 19: {
                // The screenshot selection changed: bring the select-all box, the clean button
                // and the check marks in line with the presenter.
                ora.lib.calvovia.ui.activity.ScreenshotMainActivity activity = (ora.lib.calvovia.ui.activity.ScreenshotMainActivity) this.c;
                contract.ScreenshotMainPresenterContract presenter = activity.getPresenter();
                java.util.List<ora.lib.calvovia.model.ScreenshotImage> selected = presenter.getSelectedImages();
                long size = 0;
                for (ora.lib.calvovia.model.ScreenshotImage image : selected) {
                    size += image.getSize();
                }
                activity.selectAllCheckBox.setChecked(!selected.isEmpty() && selected.size() == presenter.getImages().size());
                activity.cleanButton.setEnabled(!selected.isEmpty());
                activity.cleanButton.setText(selected.isEmpty() ? activity.getString(clean.master.battery.antivirus.ora.R.string.clean)
                        : activity.getString(clean.master.battery.antivirus.ora.R.string.clean) + " " + format.FileSizeFormatter.format(1, size));
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 9:
                // Single-app scan: the check mark finished, open the result page.
                ((ora.lib.antivirus.ui.activity.AntivirusAppsActivity) this.c).openResultPage();
                return;
            case 10:
                // Antivirus developer "Clean DB" (own thread): drop every stored verdict.
                new store.ScanDatabase((ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity) this.c).clearResults();
                return;
            case 11: {
                // Antivirus result shown: play the check mark, whose end opens the result page.
                ora.lib.antivirus.ui.activity.AntivirusMainActivity activity = (ora.lib.antivirus.ui.activity.AntivirusMainActivity) this.c;
                if (activity.okayAnimView != null) {
                    activity.okayAnimView.setVisibility(android.view.View.VISIBLE);
                    activity.okayAnimView.startAnimation();
                } else {
                    activity.showBackToFrontAd();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + this.d);
        }
    }
}
