/*
 * Background job that, for each piece of enqueued work, asks the reminder manager singleton to
 * show a reminder if one is due.
 */
package ora.lib.main.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import support.BaseJobIntentService;

import app.notification.helpers.NotificationReminderManager;

public class NotificationReminderJobIntentService extends BaseJobIntentService {
    /**
     * The id used when enqueuing this job; all work enqueued for this job class has to use the
     * same id.
     */
    public static final int JOB_ID = 0;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        NotificationReminderManager.getInstance(this).remindIfNeeded();
    }
}
