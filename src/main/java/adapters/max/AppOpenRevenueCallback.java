package adapters.max;

/**
 * The revenue callback of one app-open show: which provider and scene the revenue belongs to.
 */
public final class AppOpenRevenueCallback implements MaxAppOpenAdProvider.RevenueForwarder.Callback {
    public final Object provider;
    public final Object scene;

    public AppOpenRevenueCallback(MaxAppOpenAdProvider provider, String scene) {
        this.provider = provider;
        this.scene = scene;
    }
}
