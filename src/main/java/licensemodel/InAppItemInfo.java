package licensemodel;

/**
 * A one-time (lifetime) product.
 */
public class InAppItemInfo extends IabItemInfo {
    public InAppItemInfo(String itemId) {
        super(itemId);
    }
}
