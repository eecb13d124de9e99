package storagemanager;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import storage.StorageUtils;

import storageusage.StorageUsage;
import storageusage.StorageUsageStateEvent;

/**
 * Holder of the app's storage usage; refresh() measures the shared storage again and posts a
 * StorageUsageStateEvent when the numbers changed.
 */
public final class StorageUsageManager {
    public static volatile StorageUsageManager instance;

    public final Context context;
    public StorageUsage latestStorageUsage;

    public StorageUsageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public final synchronized void refresh() {
        StorageUsage usage = new StorageUsage(StorageUtils.getTotalSize(), StorageUtils.getAvailableSize());
        StorageUsage previous = latestStorageUsage;
        latestStorageUsage = usage;
        if (previous == null || previous.totalSize != usage.totalSize || previous.availableSize != usage.availableSize) {
            EventBus.getDefault().post(new StorageUsageStateEvent(usage));
        }
    }
}
