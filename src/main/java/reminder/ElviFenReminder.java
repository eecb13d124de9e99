package reminder;

import android.content.Context;
import android.content.SharedPreferences;

import clean.master.battery.antivirus.ora.R;

import notification.NotificationInfo;

/**
 * Periodic reminder of one feature, at most once every three days.
 */
public final class ElviFenReminder extends ReminderBase {
    public ElviFenReminder(Context context) {
        super(context, 14);
    }

    @Override
    public final void saveLastRemindTime(long lastRemindTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong("last_remind_big_files_time", lastRemindTime).apply();
        }
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getLong("last_remind_big_files_time", 0) : 0;
    }

    @Override
    public final long getRemindInterval() {
        return 259200000L;
    }

    @Override
    public final int getNotificationId() {
        return 211014;
    }

    @Override
    public final NotificationInfo buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo(context.getString(R.string.notification_title_big_files), context.getString(R.string.notification_desc_big_files));
        notificationInfo.buttonText = context.getString(R.string.btn_notification_clean);
        notificationInfo.iconResId = R.drawable.keep_img_notification_big_files_logo;
        notificationInfo.smallIconResId = R.drawable.keep_ic_notification_big_files_small;
        notificationInfo.type = "big_files";
        return notificationInfo;
    }
}
