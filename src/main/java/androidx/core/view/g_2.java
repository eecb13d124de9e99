package androidx.core.view;

import android.app.Notification;
import android.app.NotificationChannel;

/**
 * The app's API 26 calls kept apart from their callers, despite the package.
 */
public final class g_2 {
    private g_2() {
    }

    /** Shows the reminder channel's notifications on the lock screen. */
    public static void l(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
