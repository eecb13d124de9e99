package billing;

import com.android.billingclient.api.Purchase;

import adapters.max.UiActionListener;

/**
 * Hands a Play purchase result to the purchase callback on the main thread, acknowledging a new
 * purchase first (Play refunds purchases that stay unacknowledged).
 */
public final class PurchaseResultTask implements Runnable {
    public final IabHelper helper;
    public final Purchase purchase;
    public final IabHelper.PurchaseCallback callback;
    public final int responseCode;

    public PurchaseResultTask(IabHelper helper, Purchase purchase, IabHelper.PurchaseCallback callback, int responseCode) {
        this.helper = helper;
        this.purchase = purchase;
        this.callback = callback;
        this.responseCode = responseCode;
    }

    @Override
    public void run() {
        if (purchase == null) {
            callback.onPurchaseFailed(responseCode);
            return;
        }
        String token = purchase.a();
        if (helper.billingClient != null && token != null && !purchase.c.optBoolean("acknowledged", false)) {
            helper.billingClient.acknowledgePurchase(token, new UiActionListener(token, null));
        }
        callback.onPurchaseSuccess(purchase);
    }
}
