package ora.lib.notificationclean;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import manager.NotificationCleanManager;

import notificationevents.NotificationCleanedEvent;

import ora.lib.main.service.AppNotificationListenerService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
// MainApplication is not in the build yet.
public class NotificationCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private int cleanedEvents;

    @Subscribe
    public void onCleaned(NotificationCleanedEvent event) {
        cleanedEvents++;
    }

    private StatusBarNotification posted(String packageName, int id, boolean ongoing) {
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle("New message " + id)
                .setOngoing(ongoing)
                .build();
        return new StatusBarNotification(packageName, packageName, id, null, 10001, 0, notification,
                Process.myUserHandle(), null, 1000L + id);
    }

    @Test
    public void junkNotificationsAreTakenFromTheListenerAndCleaned() {
        AppNotificationListenerService service = Robolectric.buildService(AppNotificationListenerService.class).create().get();
        NotificationCleanManager manager = NotificationCleanManager.getInstance(app);
        EventBus.getDefault().register(this);
        try {
            service.onNotificationPosted(posted("com.example.chat", 1, false));
            assertEquals(0, manager.getJunkNotificationCount());

            manager.enable();
            service.onNotificationPosted(posted("com.example.chat", 2, false));
            service.onNotificationPosted(posted("com.example.music", 3, true));
            service.onNotificationPosted(posted(app.getPackageName(), 4, false));
            assertEquals(1, manager.getJunkNotificationCount());
            assertEquals(1, cleanedEvents);

            manager.setAppCleanEnabled("com.example.chat", false);
            service.onNotificationPosted(posted("com.example.chat", 5, false));
            service.onNotificationPosted(posted("com.example.news", 6, false));
            assertEquals(2, manager.getJunkNotificationCount());

            assertEquals(2, manager.cleanJunkNotifications());
            assertEquals(0, manager.getJunkNotificationCount());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
