package ora.lib.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Field;
import java.util.Map;

import app.notification.helpers.NotificationReminderManager;

import ora.lib.accountsync.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The keep-alive services and the reminder job that they start. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainServiceStaysStickyAndQueuesTheReminderJob() throws Exception {
        // JobIntentService keeps each job's queue of the first application it met (a host matter).
        Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        queues.setAccessible(true);
        ((Map<?, ?>) queues.get(null)).clear();
        MainService service = Robolectric.buildService(MainService.class).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(app, MainService.class), 0, 1));
        boolean queued = false;
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            queued |= job.getService().getClassName().equals(NotificationReminderJobIntentService.class.getName());
        }
        assertTrue(queued);
        assertNotNull(Robolectric.buildService(AccountService.class).create().get().onBind(new Intent()));
    }

    @Test
    public void reminderJobRemindsOnlyAfterTheAgreement() {
        // A device always has its primary storage (the screenshot check reads it).
        ShadowEnvironment.addExternalDir("sdcard");
        // The reminder manager keeps the context it was first made with (one per process).
        Context context = NotificationReminderManager.getInstance(app).context;
        SharedPreferences reminders = context.getSharedPreferences("notification_reminder", 0);
        reminders.edit().clear().commit();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancelAll();
        NotificationReminderJobIntentService job = Robolectric.buildService(NotificationReminderJobIntentService.class).create().get();

        context.getSharedPreferences("main", 0).edit().putBoolean("is_agreement_agreed", false).commit();
        job.onHandleWork(new Intent());
        assertEquals(-1, reminders.getLong("last_remind_time", -1));

        context.getSharedPreferences("main", 0).edit().putBoolean("is_agreement_agreed", true).commit();
        job.onHandleWork(new Intent());
        assertTrue(reminders.getLong("last_remind_time", -1) > 0);
        assertEquals(1, shadowOf(notifications).size());
    }
}
