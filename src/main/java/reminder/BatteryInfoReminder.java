package reminder;

import android.content.Context;
import android.content.SharedPreferences;

import clean.master.battery.antivirus.ora.R;

import notification.NotificationInfo;

/**
 * Battery reminder; status 1 tells of a low battery, any other status invites a battery check.
 */
public final class BatteryInfoReminder extends ReminderBase {
    public final int status;

    public BatteryInfoReminder(Context context, int status) {
        super(context, 20);
        this.status = status;
    }

    @Override
    public final void saveLastRemindTime(long lastRemindTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong("last_remind_battery_info_time", lastRemindTime).apply();
        }
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getLong("last_remind_battery_info_time", 0) : 0;
    }

    @Override
    public final long getRemindInterval() {
        return 86400000L;
    }

    @Override
    public final int getNotificationId() {
        return 230613;
    }

    @Override
    public final NotificationInfo buildNotification() {
        String title = context.getString(status == 1 ? R.string.notification_title_battery_low : R.string.notification_title_battery_info);
        NotificationInfo notificationInfo = new NotificationInfo(title, context.getString(R.string.notification_desc_battery_info));
        notificationInfo.buttonText = context.getString(R.string.btn_notification_check);
        notificationInfo.iconResId = R.drawable.keep_img_notification_battery_info_logo;
        notificationInfo.smallIconResId = R.drawable.keep_ic_notification_battery_info_small;
        notificationInfo.type = "battery_info";
        return notificationInfo;
    }
}
