package app.notification.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The periodic reminder (NotificationReminderJobIntentService's work) posts the junk-clean reminder when it is due, and keeps its intervals. */
@RunWith(RobolectricTestRunner.class)
public class CleanerRemindersTest {

    private static final int JUNK_CLEAN_NOTIFICATION = 190701;

    @Test
    public void junkReminderIsPostedWhenDueAndNotAgainWithinItsIntervals() {
        Context context = RuntimeEnvironment.getApplication();
        // One app per process on a device; here each test has its own application.
        NotificationReminderManager.instance = null;
        // A device always has its primary storage (the screenshot check reads it).
        ShadowEnvironment.addExternalDir("sdcard");
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        NotificationReminderManager manager = NotificationReminderManager.getInstance(context);
        SharedPreferences reminders = context.getSharedPreferences("notification_reminder", 0);

        // Before the user agrees to the terms, nothing is posted.
        manager.remindIfNeeded();
        assertEquals(0, shadowOf(notifications).size());

        context.getSharedPreferences("main", 0).edit().putBoolean("is_agreement_agreed", true).commit();
        long now = System.currentTimeMillis();
        // Every other kind was reminded of just now: only junk clean is due.
        SharedPreferences.Editor editor = reminders.edit();
        for (String key : new String[] {"last_remind_app_lock_time", "last_remind_big_files_time", "last_remind_similar_photos_time",
                "last_remind_wifi_security_scan", "last_remind_network_traffic_time", "last_remind_news_time", "last_remind_battery_info_time"}) {
            editor.putLong(key, now);
        }
        editor.commit();
        manager.remindIfNeeded();
        assertNotNull(shadowOf(notifications).getNotification(JUNK_CLEAN_NOTIFICATION));
        assertTrue(reminders.getLong("last_remind_junk_clean_time", 0) >= now);
        assertTrue(reminders.getLong("last_remind_time", 0) >= now);

        // Within the two hours after any reminder, none is posted.
        notifications.cancelAll();
        reminders.edit().putLong("last_remind_junk_clean_time", 0).commit();
        manager.remindIfNeeded();
        assertNull(shadowOf(notifications).getNotification(JUNK_CLEAN_NOTIFICATION));

        // After those hours, junk clean still waits for its own day to pass, then comes back.
        reminders.edit().putLong("last_remind_time", now - 3 * 3600 * 1000L)
                .putLong("last_remind_junk_clean_time", now - 3 * 3600 * 1000L).commit();
        manager.remindIfNeeded();
        assertNull(shadowOf(notifications).getNotification(JUNK_CLEAN_NOTIFICATION));
        reminders.edit().putLong("last_remind_junk_clean_time", now - 25 * 3600 * 1000L).commit();
        manager.remindIfNeeded();
        assertNotNull(shadowOf(notifications).getNotification(JUNK_CLEAN_NOTIFICATION));
    }
}
