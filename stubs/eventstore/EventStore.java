// Stand-in for a renamed class of Google datatransport, named by the library-internal branches of the app's
// dispatchers: the event store that records dropped events.
package eventstore;

import events.DroppedEvent;

public interface EventStore {
    void recordDroppedEvent(long eventId, DroppedEvent.Reason reason, String logSource);

    interface Operation {
        Object apply(Object input);
    }
}
