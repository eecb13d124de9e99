package reminder;

import android.content.Context;

import app.notification.helpers.NotificationPoster;

import notification.NotificationInfo;

/**
 * One kind of periodic reminder notification. A reminder may show once its own interval has
 * passed since it was last shown; showing it stores the time.
 */
public abstract class ReminderBase {
    public final Context context;
    public final int type;

    public ReminderBase(Context context, int type) {
        this.context = context.getApplicationContext();
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public abstract int getNotificationId();

    public abstract long getLastRemindTime();

    public abstract void saveLastRemindTime(long lastRemindTime);

    public abstract long getRemindInterval();

    /**
     * Null when there is nothing to tell.
     */
    public abstract NotificationInfo buildNotification();

    public boolean shouldRemind() {
        long now = System.currentTimeMillis();
        long last = getLastRemindTime();
        // A clock set back also allows a reminder.
        return now < last || now - last >= getRemindInterval();
    }

    public boolean showNotification() {
        NotificationInfo info = buildNotification();
        if (info == null || !NotificationPoster.post(getNotificationId(), context, info)) {
            return false;
        }
        saveLastRemindTime(System.currentTimeMillis());
        return true;
    }

    /**
     * Shows the reminder when its checks allow it; true if it was shown.
     */
    public final boolean canSend() {
        return shouldRemind() && showNotification();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + type + ")";
    }
}
