package iabpurchase;

import com.android.billingclient.api.Purchase;

import org.json.JSONArray;

/**
 * Reads a Play purchase's product id ("productId", or the first of "productIds").
 */
public final class PurchaseUtils {

    private PurchaseUtils() {
    }

    public static String getProductItemId(Purchase purchase) {
        String productId = purchase.c.optString("productId", null);
        if (productId != null && !productId.isEmpty()) {
            return productId;
        }
        JSONArray productIds = purchase.c.optJSONArray("productIds");
        return productIds != null && productIds.length() > 0 ? productIds.optString(0, null) : null;
    }

    public static String getProductId(Purchase purchase) {
        return getProductItemId(purchase);
    }
}
