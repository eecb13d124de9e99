// Stand-in for a class of Firebase components, renamed, named by the library-internal branches of the app's
// dispatchers: an event subscriber.
package events;

public interface EventHandler {
    void handle(Event event);
}
