package com.applovin.exoplayer2.a;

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
            case 5:
                EasyTracker tracker = (EasyTracker) this.c;
                tracker.sendEvent("first_open", null);
                tracker.application.getSharedPreferences("th_easytracker", 0).edit()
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
            default:
                throw new IllegalStateException("Unknown case " + this.d);
        }
    }
}
