package licensing;

/**
 * The subscription refresh of one controller (com.applovin.exoplayer2.m.q_2 case 16).
 */
public final class LicenseRefresher {
    public final LicenseController controller;

    public LicenseRefresher(LicenseController controller) {
        this.controller = controller;
    }
}
