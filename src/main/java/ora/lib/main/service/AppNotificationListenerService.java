/*
 * Notification listener that forwards each system callback to every callback in a list built in
 * onCreate, which holds one implementation. Creation and connection are forwarded after the
 * superclass call. Destruction and disconnection are forwarded before it, so the callbacks see a
 * live service in both directions. Posted notifications are passed on, while removals are
 * announced without the notification.
 */
package ora.lib.main.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

import common.Logger;

import notification.NotificationCallback;

import notificationhandler.NotificationCallbackImpl;

public class AppNotificationListenerService extends NotificationListenerService {
    /**
     * Null until onCreate runs; every callback method iterates over it, so they all depend on
     * onCreate having run first.
     */
    public ArrayList<NotificationCallback> listeners;

    static {
        // Runs once, when the class is loaded.
        Logger.create(AppNotificationListenerService.class);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        listeners = new ArrayList<>();
        listeners.add(new NotificationCallbackImpl());

        for (NotificationCallback listener : listeners) {
            listener.onServiceCreated(this);
        }
    }

    @Override
    public final void onDestroy() {
        for (NotificationCallback listener : listeners) {
            listener.onServiceDestroyed(this);
        }

        super.onDestroy();
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();

        for (NotificationCallback listener : listeners) {
            listener.onListenerConnected(this);
        }
    }

    @Override
    public final void onListenerDisconnected() {
        for (NotificationCallback listener : listeners) {
            listener.onListenerDisconnected(this);
        }

        super.onListenerDisconnected();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification notification) {
        for (NotificationCallback listener : listeners) {
            listener.onNotificationPosted(notification);
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        for (NotificationCallback listener : listeners) {
            listener.onNotificationRemoved();
        }
    }
}
