// Stand-in for a renamed class of Firebase Cloud Messaging, named by the library-internal branches of the app's
// dispatchers: an intent waiting for the service, with its result.
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentDispatcher {
    private IntentDispatcher() {
    }

    public static final class PendingRequest {
        public final Intent intent;
        public final TaskCompletionSource<Void> result = new TaskCompletionSource<>();

        public PendingRequest(Intent intent) {
            this.intent = intent;
        }
    }
}
