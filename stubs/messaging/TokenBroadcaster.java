// Stand-in for a renamed class of Firebase Cloud Messaging, named by the library-internal branches of the app's
// dispatchers: announces a new token to the app's own receivers.
package messaging;

import android.content.Context;
import android.content.Intent;

public class TokenBroadcaster {
    private final Context context;

    public TokenBroadcaster(Context context) {
        this.context = context;
    }

    public void send(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
