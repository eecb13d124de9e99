/*
 * Reminder offering a Wi-Fi security scan, which is held back for the first 24 hours after install
 * and reports a three-day remind interval. It records its last remind time in the
 * "notification_reminder" preferences under "last_remind_wifi_security_scan" and builds a
 * notification with a scan button.
 */
package reminder;

import android.content.Context;
import android.content.SharedPreferences;

import state.AppState;

import clean.master.battery.antivirus.ora.R;

import notification.NotificationInfo;



public final class WifiSecurityReminder extends ReminderBase {
    public WifiSecurityReminder(Context context) {
        super(context, 16);
    }

    @Override
    public final boolean shouldRemind() {
        if (super.shouldRemind()) {
            // Both the base class's check and an install age of 86,400,000 ms (24 hours) must
            // hold, and the base check runs first.
            return System.currentTimeMillis() - AppState.getFirstInstallTime(this.context) >= 86400000;
        } else {
            return false;
        }
    }

    @Override
    public final void saveLastRemindTime(long lastRemindTime) {
        // The save does nothing if the preference file or editor is null; apply commits
        // asynchronously.
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putLong("last_remind_wifi_security_scan", lastRemindTime);
            editor.apply();
        }
    }

    @Override
    public final long getLastRemindTime() {
        return AppState.helper.getLong(0L, context, "last_remind_wifi_security_scan");
    }

    @Override
    public final long getRemindInterval() {
        // 259,200,000 ms is three days.
        return 259200000;
    }

    @Override
    public final int getNotificationId() {
        return 230322;
    }

    @Override
    public final NotificationInfo buildNotification() {
        Context context = this.context;
        // The description reuses the scan-now text, and the type string marks the notification as
        // the wifi_security kind.
        NotificationInfo notificationInfo = new NotificationInfo(context.getString(R.string.notification_wifi_security_new_wifi_scan), context.getString(R.string.text_scan_now));
        notificationInfo.buttonText = context.getString(R.string.scan);
        notificationInfo.iconResId = R.drawable.keep_ic_notification_wifi_security_scan;
        notificationInfo.smallIconResId = R.drawable.keep_ic_notification_wifi_security_scan_small;
        notificationInfo.type = "wifi_security";
        return notificationInfo;
    }
}
