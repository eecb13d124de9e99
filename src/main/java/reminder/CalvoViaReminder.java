/*
 * Reminder for screenshot cleaning whose notification title counts the screenshots passed in. On
 * top of the ReminderBase check, it refuses during the first 24 hours after install. It stores its
 * last remind time under "last_remind_screenshot_clean".
 */
package reminder;

import android.content.Context;
import android.content.SharedPreferences;

import state.AppState;

import clean.master.battery.antivirus.ora.R;

import notification.NotificationInfo;



public final class CalvoViaReminder extends ReminderBase {
    public final int count;

    public CalvoViaReminder(Context context, int screenShotCount) {
        super(context, 28);
        this.count = screenShotCount;
    }

    @Override
    public final boolean shouldRemind() {
        if (super.shouldRemind()) {
            // 86,400,000 ms is 24 hours, and this is tested only after the base class's check
            // passes.
            return System.currentTimeMillis() - AppState.getFirstInstallTime(context) >= 86400000;
        } else {
            return false;
        }
    }

    @Override
    public final void saveLastRemindTime(long lastRemindTime) {
        // A null preference file or editor makes the save a silent no-op; apply writes
        // asynchronously.
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putLong("last_remind_screenshot_clean", lastRemindTime);
            editor.apply();
        }
    }

    @Override
    public final long getLastRemindTime() {
        return AppState.helper.getLong(0L, this.context, "last_remind_screenshot_clean");
    }

    @Override
    public final long getRemindInterval() {
        // 259,200,000 ms is three days.
        return 259200000;
    }

    @Override
    public final int getNotificationId() {
        return 230407;
    }

    @Override
    public final NotificationInfo buildNotification() {
        Context context = this.context;
        // The count both selects the plural form and fills the format argument, so counts of 1 and
        // 5 can use different wording.
        String title = context.getResources().getQuantityString(R.plurals.notification_title_screenshot_clean, this.count, new Object[]{Integer.valueOf(this.count)});
        String description = context.getString(R.string.notification_desc_screenshot_clean);
        NotificationInfo notificationInfo = new NotificationInfo(title, description);
        notificationInfo.buttonText = context.getString(R.string.clean);
        notificationInfo.iconResId = R.drawable.keep_ic_notification_screenshot_clean;
        notificationInfo.smallIconResId = R.drawable.keep_ic_notification_screenshot_clean_small;
        notificationInfo.type = "screenshot_clean";
        return notificationInfo;
    }
}
