package wifimodel;

/**
 * A Wi-Fi network of the white list, or one that may be added to it.
 */
public final class WifiNetwork {
    /** Picked in a list. */
    public boolean selected;
    public final String ssid;
    /** When it was added to the white list (ms), 0 for a network that is not in it. */
    public final long addedTime;
    public final boolean whiteListed;
    public final String bssid;

    public WifiNetwork(boolean selected, String ssid, long addedTime, boolean whiteListed, String bssid) {
        this.selected = selected;
        this.ssid = ssid;
        this.addedTime = addedTime;
        this.whiteListed = whiteListed;
        this.bssid = bssid;
    }
}
