package networkevent;

/**
 * Mobile and Wi-Fi bytes used since the device started, as measured by NetworkUsageManager.
 */
public final class NetworkUsageEvent {
    public final long mobileBytes;
    public final long totalBytes;

    public NetworkUsageEvent(long mobileBytes, long totalBytes) {
        this.mobileBytes = mobileBytes;
        this.totalBytes = totalBytes;
    }
}
