package reminder;

import android.content.Context;
import android.content.SharedPreferences;

import clean.master.battery.antivirus.ora.R;

import notification.NotificationInfo;

/**
 * Periodic reminder of one feature, at most once every three days.
 */
public final class AppLockReminder extends ReminderBase {
    public AppLockReminder(Context context) {
        super(context, 4);
    }

    @Override
    public final void saveLastRemindTime(long lastRemindTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong("last_remind_app_lock_time", lastRemindTime).apply();
        }
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getLong("last_remind_app_lock_time", 0) : 0;
    }

    @Override
    public final long getRemindInterval() {
        return 259200000L;
    }

    @Override
    public final int getNotificationId() {
        return 190704;
    }

    @Override
    public final NotificationInfo buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo(context.getString(R.string.notification_title_app_lock), context.getString(R.string.notification_desc_app_lock));
        notificationInfo.buttonText = context.getString(R.string.btn_notification_lock);
        notificationInfo.iconResId = R.drawable.keep_img_notification_app_lock_logo;
        notificationInfo.smallIconResId = R.drawable.keep_ic_notification_app_lock_small;
        notificationInfo.type = "app_lock";
        return notificationInfo;
    }
}
