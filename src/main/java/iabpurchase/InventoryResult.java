package iabpurchase;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The user's purchases as Play reports them.
 */
public final class InventoryResult {
    public List<Purchase> inAppPurchases;
    public List<Purchase> subsPurchases;
}
