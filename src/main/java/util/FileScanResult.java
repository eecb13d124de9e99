package util;

/**
 * One page of a storage scan: whether another page follows, and where it starts.
 */
public final class FileScanResult {
    public final boolean hasMore;
    public final int nextOffset;

    public FileScanResult(boolean hasMore, int nextOffset) {
        this.hasMore = hasMore;
        this.nextOffset = nextOffset;
    }
}
