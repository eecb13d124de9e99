// Stand-in for a renamed class of Google datatransport, named by the library-internal branches of the app's
// dispatchers: the uploader that hands stored events to its store.
package transport;

public class EventUploader {
    public final Store store;

    public EventUploader(Store store) {
        this.store = store;
    }

    public interface Store {
        void processAll(Iterable<Object> events);
    }
}
