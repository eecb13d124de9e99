// Stand-in for a renamed class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: the runtime and its uploader; with no backend an upload is logged.
package eventruntime;

import android.util.Log;

public final class EventRuntime {
    private static final EventRuntime instance = new EventRuntime();

    public final Uploader uploader = new Uploader();

    private EventRuntime() {
    }

    public static EventRuntime getInstance() {
        return instance;
    }

    public static final class Uploader {
        public void upload(DefaultEventTransport.Destination destination, int attempt) {
            Log.d("TRuntime.Uploader", "Upload to " + destination.backendName + " skipped (attempt " + attempt + ")");
        }
    }
}
