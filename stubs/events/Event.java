// Stand-in for a class of Firebase components, renamed, named by the library-internal branches of the app's
// dispatchers: an event published to subscribers.
package events;

public class Event {
    public final Class<?> type;
    public final Object payload;

    public Event(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
