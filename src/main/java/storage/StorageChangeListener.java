package storage;

import storageevents.StorageEventCenter;

/**
 * Measures the storage again as soon as a storage event arrives.
 */
public final class StorageChangeListener implements StorageEventCenter.Listener {
    public final StorageMonitor monitor;

    public StorageChangeListener(StorageMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onStorageChanged(String action) {
        StorageMonitor.logger.info("Storage changed: " + action);
        monitor.refresh();
    }
}
