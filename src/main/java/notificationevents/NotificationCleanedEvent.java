package notificationevents;

/**
 * Posted on the default EventBus when junk notifications were cleaned or newly caught.
 */
public final class NotificationCleanedEvent {
}
