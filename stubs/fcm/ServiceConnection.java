// Stand-in for a renamed class of Firebase Cloud Messaging, named by the library-internal branches of the app's
// dispatchers: a request to the messaging service and its result source.
package fcm;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceConnection {
    private ServiceConnection() {
    }

    public static final class Request {
        public final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
    }
}
