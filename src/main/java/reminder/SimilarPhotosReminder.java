/*
 * Reminder for similar photos that fires only when three gates pass in order. The base class's
 * check must pass, at least 300,000 ms (five minutes) must have passed since first install, and no
 * time stored under "last_entered_similar_photos_time" may fall within the last 24 hours. Each
 * refusal is logged with its reason. The last remind time lives in the "notification_reminder"
 * preferences, and the remind interval is one day.
 */
package reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import clean.master.battery.antivirus.ora.R;

import notification.NotificationInfo;

import common.Logger;

import state.AppState;

public final class SimilarPhotosReminder extends ReminderBase {
    public static final Logger LOGGER = new Logger(SimilarPhotosReminder.class.getSimpleName());

    public SimilarPhotosReminder(Context context) {
        super(context, 15);
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            LOGGER.info("Shouldn't remind because of min remind interval of the remind of SimilarPhotos.");
            return false;
        } else if (System.currentTimeMillis() - AppState.getFirstInstallTime(this.context) < 300000) {
            LOGGER.info("Shouldn't remind because it is in 1 day after first install.");
            return false;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
            // With no preference file or no stored time, the entry time stays 0 and elapsed spans
            // the whole epoch, far above 24 hours, so this gate passes.
            long lastEnteredTime = 0;
            if (sharedPreferences != null) {
                lastEnteredTime = sharedPreferences.getLong("last_entered_similar_photos_time", 0);
            }
            long elapsed = currentTimeMillis - lastEnteredTime;
            // Only an entry between 0 and 24 hours ago blocks. An entry time in the future gives a
            // negative elapsed value and does not block. For example, an entry 2 hours ago gives
            // an elapsed 7,200,000, which is in range, so no reminder is sent.
            if (elapsed > 0 && elapsed < 86400000) {
                LOGGER.info("Shouldn't remind because of min clean interval of the last entered SimilarPhotos.");
                return false;
            }
        }
        return true;
    }

    @Override
    public final void saveLastRemindTime(long lastRemindTime) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putLong("last_remind_similar_photos_time", lastRemindTime);
            editor.apply();
        }
    }

    @Override
    public final long getLastRemindTime() {
        // Reads the same file and key that saveLastRemindTime writes, and returns 0 when nothing
        // is stored.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.getLong("last_remind_similar_photos_time", 0);
        }
        return 0;
    }

    @Override
    public final long getRemindInterval() {
        return 86400000;
    }

    @Override
    public final int getNotificationId() {
        return 230309;
    }

    @Override
    public final NotificationInfo buildNotification() {
        Context context = this.context;
        String description = context.getString(R.string.notification_desc_similar_photos);
        // The title resource is parsed as HTML, so its markup becomes styled text instead of
        // showing literally.
        NotificationInfo notificationInfo = new NotificationInfo(Html.fromHtml(context.getResources().getString(R.string.notification_title_similar_photos)), description);
        notificationInfo.buttonText = context.getString(R.string.btn_notification_clean);
        notificationInfo.iconResId = R.drawable.keep_img_notification_similar_photos_logo;
        notificationInfo.smallIconResId = R.drawable.keep_ic_notification_similar_photos_small;
        notificationInfo.type = "similar_photos";
        return notificationInfo;
    }
}
