package event;

/**
 * Posted on the default EventBus when notification clean is switched on or off.
 */
public final class NotificationCleanStateChangedEvent {
}
