// Stand-in for a renamed class of Google datatransport, named by the library-internal branches of the app's
// dispatchers: the uploader and its event store.
package upload;

public class Uploader {
    public final Store store;

    public Uploader(Store store) {
        this.store = store;
    }

    public interface Store {
        /** Removes events that can no longer be sent. */
        int cleanUp();
    }
}
