package reminder;

import android.content.Context;
import android.content.SharedPreferences;

import clean.master.battery.antivirus.ora.R;

import notification.NotificationInfo;

public final class JunkCleanReminder extends ReminderBase {
    public JunkCleanReminder(Context context) {
        super(context, 0);
    }

    /**
     * Days between junk reminders, as saved by NotificationReminderManager.saveJunkCleanFrequency
     * (1 by default).
     */
    public final int getFrequencyDays() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        int days = sharedPreferences != null ? sharedPreferences.getInt("frequency_junk_clean_reminder", 1) : 1;
        return Math.max(days, 1);
    }

    @Override
    public final void saveLastRemindTime(long lastRemindTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong("last_remind_junk_clean_time", lastRemindTime).apply();
        }
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getLong("last_remind_junk_clean_time", 0) : 0;
    }

    @Override
    public final long getRemindInterval() {
        return 86400000L * getFrequencyDays();
    }

    @Override
    public final int getNotificationId() {
        return 190701;
    }

    @Override
    public final NotificationInfo buildNotification() {
        NotificationInfo notificationInfo = new NotificationInfo(context.getString(R.string.notification_title_junk_clean), context.getString(R.string.notification_desc_junk_clean));
        notificationInfo.buttonText = context.getString(R.string.btn_notification_clean);
        notificationInfo.iconResId = R.drawable.keep_img_notification_clean_logo;
        notificationInfo.smallIconResId = R.drawable.keep_ic_notification_junk_clean_small;
        notificationInfo.type = "junk_clean";
        return notificationInfo;
    }
}
