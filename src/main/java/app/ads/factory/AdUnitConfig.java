package app.ads.factory;

/**
 * The config of one GMA ad unit used through SCAR: the query info that signs its requests.
 */
public final class AdUnitConfig {
    public final String adUnitId;
    public final String queryInfo;

    public AdUnitConfig(String adUnitId, String queryInfo) {
        this.adUnitId = adUnitId;
        this.queryInfo = queryInfo;
    }
}
