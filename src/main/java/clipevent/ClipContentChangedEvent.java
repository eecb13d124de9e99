package clipevent;

/**
 * Posted on the default EventBus when the clipboard history changed.
 */
public final class ClipContentChangedEvent {
}
