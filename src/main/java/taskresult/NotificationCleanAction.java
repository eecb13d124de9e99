package taskresult;

import android.view.View;

import ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;

/**
 * Card actions: kind 0 opens the notification cleaner (which asks to enable it), kind 1 the
 * recent apps.
 */
public final class NotificationCleanAction implements CardClickListener {
    public final CardDistributor distributor;
    public final int kind;

    public NotificationCleanAction(CardDistributor distributor, int kind) {
        this.distributor = distributor;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            distributor.open(NotificationCleanMainActivity.class, "notification_clean");
        } else {
            distributor.open(RecentAppMainActivity.class, "recent_apps");
        }
    }
}
