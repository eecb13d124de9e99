package reminder;

import android.content.Context;

import notification.NotificationInfo;

/**
 * Reminder type 21. The sources give it no name, text or feature, so it never has anything to
 * show.
 */
public final class Type21Reminder extends ReminderBase {
    public Type21Reminder(Context context) {
        super(context, 21);
    }

    @Override
    public final boolean shouldRemind() {
        return false;
    }

    @Override
    public final void saveLastRemindTime(long lastRemindTime) {
    }

    @Override
    public final long getLastRemindTime() {
        return 0;
    }

    @Override
    public final long getRemindInterval() {
        return 0;
    }

    @Override
    public final int getNotificationId() {
        return 0;
    }

    @Override
    public final NotificationInfo buildNotification() {
        return null;
    }
}
