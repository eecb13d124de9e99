// Stand-in for a renamed class of Google datatransport, named by the library-internal branches of the app's
// dispatchers: why an event was dropped (the same reasons as c6.c_2.a_2).
package events;

public final class DroppedEvent {
    private DroppedEvent() {
    }

    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
