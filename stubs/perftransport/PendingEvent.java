// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): an event queued until the sender is ready (with the app state it was made in).
package perftransport;

public class PendingEvent {
    public final Object event;
    public final Object state;

    public PendingEvent(Object event, Object state) {
        this.event = event;
        this.state = state;
    }
}
