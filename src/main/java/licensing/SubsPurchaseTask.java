package licensing;

import android.app.Activity;

import billing.BillingManager;
import billing.IabHelper;

/**
 * Buys a subscription once the account id is known (m8.p0_2 fetches it).
 */
public final class SubsPurchaseTask implements BillingManager.Listener {
    public final IabHelper iabHelper;
    public final Activity activity;
    public final String productDetails;
    public final String scene;
    public final IabHelper.PurchaseCallback callback;

    public SubsPurchaseTask(IabHelper iabHelper, Activity activity, String productDetails, String scene,
                            IabHelper.PurchaseCallback callback) {
        this.iabHelper = iabHelper;
        this.activity = activity;
        this.productDetails = productDetails;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void onResult(String accountId) {
        iabHelper.mAccountId = accountId;
        iabHelper.mAccountInfo = accountId;
        iabHelper.purchaseSubs(activity, productDetails, scene, callback);
    }
}
