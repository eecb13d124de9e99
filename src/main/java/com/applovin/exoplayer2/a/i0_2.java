package com.applovin.exoplayer2.a;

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
            default:
                throw new IllegalStateException("Unknown case " + this.d);
        }
    }
}
