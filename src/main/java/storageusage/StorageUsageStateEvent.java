package storageusage;

/**
 * Posted by StorageUsageManager when the storage usage changes.
 */
public final class StorageUsageStateEvent {
    public final StorageUsage storageUsage;

    public StorageUsageStateEvent(StorageUsage storageUsage) {
        this.storageUsage = storageUsage;
    }
}
