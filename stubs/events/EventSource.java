// Stand-in for a class of Firebase components, renamed, named by the library-internal branches of the app's
// dispatchers: an event source; Listener is the subscriber type its users implement.
package events;

public interface EventSource {
    interface Listener {
    }
}
