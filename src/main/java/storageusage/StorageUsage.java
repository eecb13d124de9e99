package storageusage;

/**
 * Total and available bytes of the shared storage.
 */
public final class StorageUsage {
    public final long totalSize;
    public final long availableSize;

    public StorageUsage(long totalSize, long availableSize) {
        this.totalSize = totalSize;
        this.availableSize = availableSize;
    }

    public final long getUsedSize() {
        return totalSize - availableSize;
    }

    /** Used share in percent, 0 when the total is unknown. */
    public final int getUsedPercent() {
        return totalSize <= 0 ? 0 : (int) (getUsedSize() * 100 / totalSize);
    }
}
