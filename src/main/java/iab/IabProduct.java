package iab;

/**
 * A product the upgrade screen shows: its Play id, type, price and billing period.
 */
public class IabProduct {

    public enum ProductType {
        ProSubs,
        ProInApp
    }

    /** The price Play reported, in the currency of the user's account. */
    public static class PriceInfo {
        public final String currencyCode;
        public final double amount;

        public PriceInfo(String currencyCode, double amount) {
            this.currencyCode = currencyCode;
            this.amount = amount;
        }
    }

    public final ProductType type;
    public final String productItemId;
    /** What the billing flow is launched with: the Play product id. */
    public final String productDetails;
    public final boolean hasPriceInfo;
    private final PriceInfo priceInfo;
    public Price price;
    public boolean supportFreeTrial;
    public int freeTrialDays;
    public double discount;

    public IabProduct(ProductType type, String productItemId, PriceInfo priceInfo) {
        this.type = type;
        this.productItemId = productItemId;
        this.productDetails = productItemId;
        this.priceInfo = priceInfo;
        this.hasPriceInfo = priceInfo != null;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }
}
