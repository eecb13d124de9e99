package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.max.ActionDispatcher;
import common.Logger;
import iab.IabProduct;
import iabpurchase.InventoryResult;
import licensemodel.IabItemInfo;

/**
 * The app's Google Play billing helper: connects the billing client, looks up prices, reads the
 * user's purchases and launches purchases. Client states: 0 none, 1 setting up, 2 connecting,
 * 3 setup failed, 4 ready, 5 disposed.
 */
public final class IabHelper {
    public static final Logger logger = Logger.create(IabHelper.class);
    public static final Logger LOG = logger;

    public enum IabResult {
        ServiceUnavailable,
        BillingUnavailable,
        Misc
    }

    public interface PurchaseCallback {
        void onPurchaseSuccess(Purchase purchase);

        void onPurchaseFailed(int responseCode);
    }

    public interface PriceQueryListener {
        void onPriceQueryFailed();
    }

    public interface InventoryListener {
        void onSuccess(InventoryResult result);

        void onFailure(IabResult result);
    }

    public interface AcknowledgeListener {
    }

    public final Context mContext;
    /** The app's Play licence key, as the upgrade screen hands it in; null while licensing is not initialised. */
    public final String licenseKey;
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public final Handler handler = mMainHandler;
    public volatile int mIabClientState;
    public BillingClient billingClient;
    public List<IabItemInfo> mPendingQueryItems;
    public PriceQueryListener mPendingPriceListener;
    /** Prices by product id, filled by queryPrices. */
    public final Map<String, IabProduct.PriceInfo> priceInfoMap = new HashMap<>();
    public String mAccountId;
    public Object mAccountInfo;
    public PurchaseCallback purchaseCallback;

    public IabHelper(Context context, String licenseKey) {
        this.mContext = context.getApplicationContext();
        this.licenseKey = licenseKey;
    }

    public void startSetup() {
        mIabClientState = 1;
        billingClient = BillingClient.newBuilder(mContext)
                .setListener(new ActionDispatcher(this, 0)).enablePendingPurchases().build();
        mIabClientState = 2;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(e_2 billingResult) {
                if (mIabClientState == 5) {
                    return;
                }
                if (billingResult.a != BillingClient.OK) {
                    logger.error("Billing setup failed: " + billingResult.a, null);
                    mIabClientState = 3;
                    if (mPendingPriceListener != null) {
                        mMainHandler.post(new androidx.constraintlayout.helper.widget.a_2(mPendingPriceListener, 9));
                    }
                } else {
                    mIabClientState = 4;
                    if (mPendingPriceListener != null) {
                        queryPrices(mPendingQueryItems, mPendingPriceListener);
                    }
                }
                mPendingQueryItems = null;
                mPendingPriceListener = null;
            }

            @Override
            public void onBillingServiceDisconnected() {
                logger.warn("Billing service disconnected");
            }
        });
    }

    public void dispose() {
        mIabClientState = 5;
        purchaseCallback = null;
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Looks up the prices of the products in Play. Every product must have a price, else the
     * query fails as Play's "Misc" error does.
     */
    public void queryPrices(List<IabItemInfo> items, PriceQueryListener listener) {
        if (mIabClientState != 4 || billingClient == null) {
            logger.error("queryPrices failed, state: " + iabstate.IabStateNames.nameOf(mIabClientState), null);
            mMainHandler.post(new androidx.constraintlayout.helper.widget.a_2(listener, 9));
            return;
        }
        List<String> productIds = new ArrayList<>();
        for (IabItemInfo item : items) {
            productIds.add(item.itemId);
        }
        billingClient.queryProductDetailsAsync(productIds, (billingResult, productDetails) -> {
            if (billingResult.a == BillingClient.OK && productDetails != null) {
                for (ProductDetails details : productDetails) {
                    priceInfoMap.put(details.getProductId(), new IabProduct.PriceInfo(
                            details.getPriceCurrencyCode(), details.getPriceAmountMicros() / 1000000.0));
                }
            }
            for (String productId : productIds) {
                if (!priceInfoMap.containsKey(productId)) {
                    logger.error("No price for " + productId + ", response: " + billingResult.a, null);
                    mMainHandler.post(new androidx.constraintlayout.helper.widget.a_2(listener, 9));
                    return;
                }
            }
            mMainHandler.post(new androidx.browser.trusted.h_2(12, this, listener));
        });
    }

    /** Reads the user's in-app purchases, then subscriptions. */
    public void queryInventory(InventoryListener listener) {
        if (mIabClientState != 4 || billingClient == null) {
            logger.error("queryInventory failed, state: " + iabstate.IabStateNames.nameOf(mIabClientState), null);
            mMainHandler.post(new app.perf.dispatch.DispatchRunnable(listener, 3));
            return;
        }
        billingClient.queryPurchasesAsync(BillingClient.INAPP, (inAppResult, inAppPurchases) -> {
            if (inAppResult.a != BillingClient.OK) {
                mMainHandler.post(new app.perf.dispatch.DispatchRunnable(listener, 3));
                return;
            }
            billingClient.queryPurchasesAsync(BillingClient.SUBS, (subsResult, subsPurchases) -> {
                if (subsResult.a != BillingClient.OK) {
                    mMainHandler.post(new app.perf.dispatch.DispatchRunnable(listener, 3));
                    return;
                }
                InventoryResult result = new InventoryResult();
                result.inAppPurchases = inAppPurchases;
                result.subsPurchases = subsPurchases;
                mMainHandler.post(() -> listener.onSuccess(result));
            });
        });
    }

    public void purchaseSubs(Activity activity, String productDetails, String scene, PurchaseCallback callback) {
        launchPurchase(activity, productDetails, scene, callback);
    }

    public void purchaseInApp(Activity activity, String productDetails, String scene, PurchaseCallback callback) {
        launchPurchase(activity, productDetails, scene, callback);
    }

    private void launchPurchase(Activity activity, String productId, String scene, PurchaseCallback callback) {
        if (mIabClientState != 4 || billingClient == null) {
            logger.error("Purchase failed, state: " + iabstate.IabStateNames.nameOf(mIabClientState), null);
            mMainHandler.post(() -> callback.onPurchaseFailed(3));
            return;
        }
        logger.info("Purchase " + productId + " from " + scene);
        purchaseCallback = callback;
        e_2 result = billingClient.launchBillingFlow(activity, productId);
        if (result.a != BillingClient.OK) {
            purchaseCallback = null;
            mMainHandler.post(() -> callback.onPurchaseFailed(result.a));
        }
    }
}
