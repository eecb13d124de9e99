package licensing;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;

import api.ApiException;
import api.LicenseApi;
import common.CacheManager;
import common.Logger;
import iab.Price;
import licensemodel.IabItemInfo;
import licensemodel.InAppItemInfo;
import licensemodel.LicenseInfo;
import licensemodel.SubsItemInfo;
import task.BaseAsyncTask;

/**
 * The purchase side of licensing: parses the product items, keeps the order records in the
 * "license" preferences and has the licence server check Play purchases.
 */
public final class LicenseHelper {
    public static final Logger logger = Logger.create(LicenseHelper.class);
    public static final Logger LOG = logger;
    private static volatile LicenseHelper sInstance;

    public final Context appContext;
    public final Context context;
    public final CacheManager configProxy = new CacheManager("license");
    public final LicenseApi api = new LicenseApi();

    private LicenseHelper(Context context) {
        this.appContext = context.getApplicationContext();
        this.context = appContext;
    }

    public static LicenseHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LicenseHelper.class) {
                if (sInstance == null) {
                    sInstance = new LicenseHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * One entry of "iab_product_items": "iab_item_type" subs or iap, "product_item_id",
     * "subscription_period" (1m, 3m, 1y...), "support_free_trial", "free_trial_days",
     * "discount_percent". Null when the entry is neither kind or lacks what its kind needs.
     */
    public static IabItemInfo parseIabItemInfo(JSONObject object) {
        String itemId = object.optString("product_item_id", null);
        if (itemId == null || itemId.isEmpty()) {
            return null;
        }
        String itemType = object.optString("iab_item_type");
        IabItemInfo info;
        if ("subs".equalsIgnoreCase(itemType)) {
            Price period = Price.parse(object.optString("subscription_period", null));
            if (period == null) {
                logger.warn("No subscription period for " + itemId);
                return null;
            }
            SubsItemInfo subsInfo = new SubsItemInfo(itemId);
            subsInfo.billingPeriod = period;
            subsInfo.supportFreeTrial = object.optBoolean("support_free_trial", false);
            subsInfo.freeTrialDays = object.optInt("free_trial_days", 0);
            info = subsInfo;
        } else if ("iap".equalsIgnoreCase(itemType)) {
            info = new InAppItemInfo(itemId);
        } else {
            logger.warn("Unknown iab item type: " + itemType);
            return null;
        }
        info.discountPercent = object.optDouble("discount_percent", 0);
        return info;
    }

    public interface PaymentListener {
    }

    /** Told once the licence server has answered a subscription query; saved when it granted one. */
    public interface ViewListener {
        void onQueryCompleted(boolean saved);
    }

    /** Told once the licence server has answered an in-app purchase query. */
    public interface PresenterListener {
        void onQueryCompleted(boolean saved);
    }

    /** Has the licence server check a purchase; a licence it grants is stored. */
    public abstract static class QueryPurchaseTask extends BaseAsyncTask<Void, Void, LicenseInfo> {
        public final Context context;
        public final String packageName;
        public final String productItemId;
        public final String purchaseToken;

        QueryPurchaseTask(Context context, String packageName, String productItemId, String purchaseToken) {
            this.context = context.getApplicationContext();
            this.packageName = packageName;
            this.productItemId = productItemId;
            this.purchaseToken = purchaseToken;
        }

        abstract LicenseInfo query(LicenseApi api, String clientId) throws IOException, ApiException;

        @Override
        public LicenseInfo runInBackground(Void... voids) {
            try {
                return query(getInstance(context).api, billing.BillingManager.getClientId(context));
            } catch (IOException | ApiException e) {
                logger.error("Failed to query the purchase " + productItemId, e);
                return null;
            }
        }

        @Override
        public void onTaskCompleted(LicenseInfo licenseInfo) {
            boolean saved = licenseInfo != null && licenseInfo.active;
            if (saved) {
                LicenseManager.getInstance(context).saveLicenseInfo(licenseInfo);
            }
            onQueryCompleted(saved);
        }

        abstract void onQueryCompleted(boolean saved);
    }

    public static final class QueryInAppPurchaseTask extends QueryPurchaseTask {
        public final PresenterListener callback;

        public QueryInAppPurchaseTask(Context context, String packageName, String productItemId, String purchaseToken,
                                      PresenterListener callback) {
            super(context, packageName, productItemId, purchaseToken);
            this.callback = callback;
        }

        @Override
        LicenseInfo query(LicenseApi api, String clientId) throws IOException, ApiException {
            return api.queryInAppPurchase(packageName, productItemId, purchaseToken, clientId);
        }

        @Override
        void onQueryCompleted(boolean saved) {
            callback.onQueryCompleted(saved);
        }
    }

    public static final class QuerySubsPurchaseTask extends QueryPurchaseTask {
        public ViewListener callback;

        public QuerySubsPurchaseTask(Context context, String packageName, String productItemId, String purchaseToken) {
            super(context, packageName, productItemId, purchaseToken);
        }

        @Override
        LicenseInfo query(LicenseApi api, String clientId) throws IOException, ApiException {
            return api.querySubscription(packageName, productItemId, purchaseToken, clientId);
        }

        @Override
        void onQueryCompleted(boolean saved) {
            callback.onQueryCompleted(saved);
        }
    }
}
