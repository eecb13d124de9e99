// Stand-in for a renamed class of Firebase Cloud Messaging, named by the library-internal branches of the app's
// dispatchers: the topics subscriber; with no backend there is nothing to sync.
package fcm;

import android.util.Log;

public class TopicSubscriber {
    public void startSyncIfNeeded() {
        Log.d("FirebaseMessaging", "Topic sync skipped: no messaging backend");
    }
}
