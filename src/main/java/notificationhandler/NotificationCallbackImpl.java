package notificationhandler;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import manager.NotificationCleanManager;

import notification.NotificationCallback;

/**
 * Hands the notifications that the listener service sees to the notification cleaner.
 */
public final class NotificationCallbackImpl implements NotificationCallback {
    public NotificationListenerService service;

    @Override
    public final void onServiceCreated(NotificationListenerService service) {
        this.service = service;
    }

    @Override
    public final void onServiceDestroyed(NotificationListenerService service) {
        this.service = null;
    }

    @Override
    public final void onListenerConnected(NotificationListenerService service) {
        this.service = service;
        // Notifications already on the status bar are cleaned too.
        StatusBarNotification[] active;
        try {
            active = service.getActiveNotifications();
        } catch (RuntimeException e) {
            return;
        }
        if (active == null) {
            return;
        }
        NotificationCleanManager manager = NotificationCleanManager.getInstance(service);
        for (StatusBarNotification sbn : active) {
            manager.handleNotificationPosted(service, sbn);
        }
    }

    @Override
    public final void onListenerDisconnected(NotificationListenerService service) {
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification notification) {
        if (service != null) {
            NotificationCleanManager.getInstance(service).handleNotificationPosted(service, notification);
        }
    }

    @Override
    public final void onNotificationRemoved() {
    }
}
