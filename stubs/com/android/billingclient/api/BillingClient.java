package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billingapi.TokenParams;

/**
 * Stand-in for Play Billing's BillingClient. Google Play can't be reached here, so it answers
 * unpaid: queries find no purchases and a purchase flow reports that the user cancelled. Only a
 * test's own call to setTestPurchases gives it purchases. Answers come later on the main looper,
 * as the real client's do.
 */
public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    private static final Map<String, ProductDetails> testProductDetails = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the purchases of a product type ("inapp" or "subs") that the store reports. */
    public static synchronized void setTestPurchases(String productType, List<Purchase> purchases) {
        testPurchases.put(productType, new ArrayList<>(purchases));
    }

    private static synchronized List<Purchase> purchasesOf(String productType) {
        List<Purchase> list = testPurchases.get(productType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The test purchase with this product id, or with this token when byToken is set. */
    private static synchronized Purchase findPurchase(boolean byToken, String value) {
        for (List<Purchase> list : testPurchases.values()) {
            for (Purchase purchase : list) {
                if (value != null && value.equals(byToken ? purchase.a() : purchase.c.optString("productId"))) {
                    return purchase;
                }
            }
        }
        return null;
    }

    /** Test hook: the products (with prices) that the store lists. */
    public static synchronized void setTestProductDetails(List<ProductDetails> productDetails) {
        testProductDetails.clear();
        for (ProductDetails details : productDetails) {
            testProductDetails.put(details.getProductId(), details);
        }
    }

    /** The listed products among the ids asked for; the store lists none unless a test set them. */
    public void queryProductDetailsAsync(List<String> productIds, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String productId : productIds) {
                ProductDetails details = testProductDetails.get(productId);
                if (details != null) {
                    found.add(details);
                }
            }
        }
        handler.post(() -> responseListener.onProductDetailsResponse(new e_2(OK, ""), found));
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(new e_2(OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = purchasesOf(productType);
        handler.post(() -> responseListener.onQueryPurchasesResponse(new e_2(OK, ""), purchases));
    }

    /** Starts buying a product; the outcome goes to the PurchasesUpdatedListener. */
    public e_2 launchBillingFlow(Activity activity, String productId) {
        Purchase purchase = findPurchase(false, productId);
        List<Purchase> purchases = new ArrayList<>();
        if (purchase != null) {
            purchases.add(purchase);
        }
        e_2 result = purchase != null ? new e_2(OK, "") : new e_2(USER_CANCELED, "No purchase: Google Play is a stand-in in this build");
        handler.post(() -> listener.onPurchasesUpdated(result, purchase != null ? purchases : null));
        return new e_2(OK, "");
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener responseListener) {
        int code = findPurchase(true, purchaseToken) != null ? OK : ITEM_NOT_OWNED;
        handler.post(() -> responseListener.onAcknowledgePurchase(new e_2(code, "")));
    }

    public void consume(TokenParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = findPurchase(true, params.purchaseToken);
        if (purchase != null) {
            synchronized (BillingClient.class) {
                for (List<Purchase> list : testPurchases.values()) {
                    list.remove(purchase);
                }
            }
        }
        int code = purchase != null ? OK : ITEM_NOT_OWNED;
        handler.post(() -> responseListener.onConsumeResponse(new e_2(code, ""), params.purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
