/*
 * Sticky background service that records itself in a static field while it is alive. On every
 * start it enqueues the notification reminder job, and on API 24 and below it first starts a
 * helper service. Binding is not offered, because onBind returns null.
 */
package ora.lib.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import helpers.Delay;

import common.Logger;

public class MainService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while the service exists.
     */
    public static MainService instance;

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public final void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger logger = Delay.logger;
        if (Build.VERSION.SDK_INT <= 24) {
            startService(new Intent(this, MainHelperService.class));
        }
        // Each start of the keep-alive service lets the reminder job check whether a reminder is
        // due; the job keeps its own interval.
        JobIntentService.enqueueWork(this, NotificationReminderJobIntentService.class, NotificationReminderJobIntentService.JOB_ID, new Intent(this, NotificationReminderJobIntentService.class));
        // Sticky, so the system recreates the service after killing it and calls onStartCommand
        // again, which enqueues the job once more.
        return START_STICKY;
    }

}
