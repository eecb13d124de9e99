// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): an event queued until the transport manager is initialised.
package transport;

public class PendingEvent extends perftransport.PendingEvent {
    public PendingEvent(Object event, Object state) {
        super(event, state);
    }
}
