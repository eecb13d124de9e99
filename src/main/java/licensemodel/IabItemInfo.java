package licensemodel;

/**
 * One Play product the upgrade screen offers, as the product-items JSON gives it.
 */
public class IabItemInfo {
    public final String itemId;
    public double discountPercent;

    public IabItemInfo(String itemId) {
        this.itemId = itemId;
    }
}
