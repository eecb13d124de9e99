package scar;

/**
 * One SCAR load: the Unity placement, the GMA ad unit and the query info that came with it.
 */
public final class AdLoadRequest {
    public final String placement;
    public final String queryInfoMetadata;
    public final String adUnitId;

    public AdLoadRequest(String placement, String queryInfoMetadata, String adUnitId) {
        this.placement = placement;
        this.queryInfoMetadata = queryInfoMetadata;
        this.adUnitId = adUnitId;
    }
}
