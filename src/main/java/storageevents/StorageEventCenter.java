package storageevents;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the system's storage broadcasts (media mounted, unmounted or removed, storage low or
 * back to normal) and passes each on to its listeners.
 */
public final class StorageEventCenter {
    @SuppressLint("StaticFieldLeak")
    public static volatile StorageEventCenter instance;

    public final Context context;
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static StorageEventCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageEventCenter.class) {
                if (instance == null) {
                    instance = new StorageEventCenter(context);
                }
            }
        }
        return instance;
    }

    public StorageEventCenter(Context context) {
        this.context = context.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (Listener listener : listeners) {
                    listener.onStorageChanged(intent.getAction());
                }
            }
        };
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addDataScheme("file");
        this.context.registerReceiver(receiver, mediaFilter);
        IntentFilter storageFilter = new IntentFilter();
        storageFilter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        storageFilter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        this.context.registerReceiver(receiver, storageFilter);
    }

    public interface Listener {
        void onStorageChanged(String action);
    }
}
