package licensemodel;

import iab.Price;

/**
 * A subscription product: its billing period and free trial.
 */
public class SubsItemInfo extends IabItemInfo {
    public Price billingPeriod;
    public boolean supportFreeTrial;
    public int freeTrialDays;

    public SubsItemInfo(String itemId) {
        super(itemId);
    }
}
