package notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Receives the events of the app's notification listener service.
 */
public interface NotificationCallback {
    void onServiceCreated(NotificationListenerService service);

    void onServiceDestroyed(NotificationListenerService service);

    void onListenerConnected(NotificationListenerService service);

    void onListenerDisconnected(NotificationListenerService service);

    void onNotificationPosted(StatusBarNotification notification);

    void onNotificationRemoved();
}
