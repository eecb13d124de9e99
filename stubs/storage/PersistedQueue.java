// Stand-in for a renamed class of Firebase Cloud Messaging (its shared-preferences queue), named by
// a library-internal branch of androidx.activity.a_2: the items are stored joined by the separator.
package storage;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class PersistedQueue {
    public final SharedPreferences sharedPreferences;
    public final String queueKey;
    public final String itemSeparator;
    public final ArrayDeque<String> items = new ArrayDeque<>();

    public PersistedQueue(SharedPreferences sharedPreferences, String queueKey, String itemSeparator) {
        this.sharedPreferences = sharedPreferences;
        this.queueKey = queueKey;
        this.itemSeparator = itemSeparator;
    }
}
