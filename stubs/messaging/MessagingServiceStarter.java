// Stand-in for a renamed class of Firebase Cloud Messaging, named by the library-internal branches of the app's
// dispatchers: binds to the messaging service; there is none here, so the bind fails.
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class MessagingServiceStarter {
    public static final Object lock = new Object();

    private MessagingServiceStarter() {
    }

    public static Task<Integer> bindToService(Context context, Intent intent) {
        return Tasks.forException(new IllegalStateException("Messaging service is not available"));
    }
}
