package androidx.core.widget;

import app.main.AppOpenAdTimer;
import android.app.Activity;

import app.main.LandingAppOpenListener;
import app.main.LandingAppOpenTimer;

/**
 * The app's runnable dispatcher; the case number picks the branch and target is the object it
 * works on. Each branch belongs to the code that creates it (case 10: the landing screen's
 * app-open ad).
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                LandingAppOpenTimer timer = (LandingAppOpenTimer) target;
                Activity activity = timer.activity;
                // The ad is not shown once the landing screen is finishing.
                if (!activity.isFinishing()) {
                    com.adtiny.core.d_2.b().h.a(activity, "O_AppOpen", new LandingAppOpenListener(timer));
                }
                return;
            }
            case 9:
                // Back-to-front landing: no app-open ad loaded in time.
                ((AppOpenAdTimer) target).activity.finishLanding();
                return;
            case 6:
                // Big files: the list and delete button show once the scan view has settled.
                ((ora.lib.bigfiles.ui.activity.ScanElviFenActivity) target).setViewState(3);
                return;
            case 13: {
                // Notification clean: the rows leave the list one by one, then the result shows.
                ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity activity = (ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                adapter.JunkNotificationAdapter junkAdapter = activity.adapter;
                if (junkAdapter.getNotificationCount() > 0) {
                    activity.isCleaning = true;
                    junkAdapter.cleanedCount++;
                    junkAdapter.notifyItemRemoved(junkAdapter.getHeaderCount());
                    activity.handler.postDelayed(this, 100L);
                } else {
                    activity.resetList();
                }
                return;
            }
            case 12:
                // Speed test upload timer over: report the upload, the test ends.
                ((app.networkspeed.timers.NetworkSpeedTestBackupTimer) target).presenter.onUploadTimerFinished();
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
