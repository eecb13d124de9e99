/*
 * Drives the license upgrade screen: it loads the purchasable products, restores earlier purchases
 * and starts new ones through the billing helper. bindView must run first, since it creates the
 * license managers, the IabHelper (and starts its setup) and the main-thread handler that the
 * other methods and IabItemsErrorHandler rely on. Loading builds one product JSON per group from
 * remote config or built-in defaults, parses the chosen group into an IabItemInfoSummary and
 * queries prices, sending load failures to IabItemsErrorHandler. Restoring queries the inventory
 * and passes the first purchase found to handleInAppPurchase or handleSubsPurchase, which store
 * order records, report the order and start a background query task. startPurchase skips billing
 * when the license is already Pro and otherwise opens the subscription or in-app purchase flow.
 */
package com.welvelix.license.ui.presenter;

import billing.BillingManager;
import billing.IabHelper;
import licensing.InAppPurchaseTask;
import licensing.LicenseHelper;
import licensing.LicenseInitChecker;
import licensing.LicenseManager;
import licensing.OrderReportTask;
import licensing.SubsPurchaseTask;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.b.d0_2;
import com.inmobi.media.b0_2;

import iabpurchase.InventoryResult;
import iabpurchase.PurchaseUtils;

import analytics.Analytics;

import licensemodel.IabItemInfo;
import iab.IabItemInfoSummary;
import iab.IabProduct;
import licensemodel.LicenseInfo;
import licensemodel.LicenseInfoImpl;
import licensemodel.LicenseValidator;

import common.Logger;
import common.TaskExecutor;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import upgrade.EmptyPaymentCallback;
import upgrade.InAppPurchaseCallback;
import upgrade.PaymentViewCallback;
import upgrade.SubscriptionPurchaseCallback;
import upgrade.UpgradePresenterCallback;

import m8.p0_2;

import utils.IoUtils;

import ora.lib.application.ApplicationDelegateManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringUtils;

import iabstate.IabStateNames;

import utils.DeviceUtils;

import mvpview.BaseView;

import remoteconfig.ConfigKey;
import remoteconfig.RemoteConfig;

import mvp.BasePresenter;

import contract.LicenseUpgradeContract;
import licenseview.LicenseUpgradeView;

public class RalviLinPresenter extends BasePresenter implements LicenseUpgradeContract {

    /**
     * Has no methods; PriceQueryErrorHandler casts its field of this type back to
     * IabItemsErrorHandler, so any instance given to it must be one.
     */
    public interface ItemsLoadCallback {
    }

    /**
     * Chooses which product JSON loadIabProductItems parses; SPRING_FESTIVAL gets no entry in that
     * method's map, so loading it ends in the null-summary failure.
     */
    public enum ProductGroup {
        ALL,
        PROMOTION,
        CHRISTMAS,
        SPRING_FESTIVAL,
        ONE_OFF_SALE
    }

    /**
     * Shared with IabItemsErrorHandler, which logs load failures through it.
     */
    public static final Logger logger = new Logger("RalviLinPresenter");
    /**
     * These four fields stay null until bindView sets them, and the methods below read them
     * without a null check, so bindView has to come first.
     */
    public LicenseManager mLicenseManager;
    public LicenseHelper mPurchaseManager;
    public IabHelper mIabHelper;
    public Handler mMainHandler;

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void bindView(BaseView view) {
        LicenseUpgradeView thisView = (LicenseUpgradeView) view;
        mLicenseManager = LicenseManager.getInstance(thisView.getContext());
        mPurchaseManager = LicenseHelper.getInstance(thisView.getContext());
        // The billing helper gets the app's configured license key only once LicenseInitChecker
        // reports initialization; before that it is built with null.
        mIabHelper = new IabHelper(thisView.getContext(), !LicenseInitChecker.isInitialized() ? null
                : ((ApplicationDelegateManager.ApplicationDelegateHolder) LicenseInitChecker.provider)
                        .delegateManager.appConfig.iabLicenseKey);
        // Setup is only started here; loadIabProductItems later checks mIabClientState and keeps
        // its price query pending while setup is still running.
        mIabHelper.startSetup();
        // Bound to the main looper, so everything posted through it, such as the restore results
        // and IabItemsErrorHandler's runnable, runs on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception from dispose, including a NullPointerException when bindView never
            // ran, is logged instead of thrown.
            mIabHelper.dispose();
        } catch (Exception e) {
            logger.error(null, e);
        }
    }

    @Override
    public void loadIabProductItems(@NonNull ProductGroup productGroup, boolean useCache) {
        // With no bound view the call returns silently and no callback fires.
        LicenseUpgradeView view = (LicenseUpgradeView) this.view;
        if (view == null) {
            return;
        }

        // When useCache is true nothing is parsed or queried; the view goes straight to its
        // upgraded state.
        if (useCache) {
            view.showUpgradedState();
            return;
        }
        view.showLoading();

        String jsonString = null;
        // Without initialization jsonString stays null and the load fails below with the
        // null-summary error.
        if (LicenseInitChecker.isInitialized()) {
            ApplicationDelegateManager.ApplicationDelegateHolder holder =
                    (ApplicationDelegateManager.ApplicationDelegateHolder) LicenseInitChecker.provider;
            ApplicationDelegateManager manager = holder.delegateManager;

            // Remote config values override the built-in product items of each group
            Map<ProductGroup, String> productItemsMap = new HashMap<>(2);
            ConfigKey promotionKey = IoUtils.getConfigKey(manager.appContext, "PlayIabPromotionProductItems");
            String promotionItems = RemoteConfig.getInstance().getString(promotionKey, null);
            // A missing or empty value falls back to the built-in JSON; a present value is
            // URL-decoded, so the config must hold it URL-encoded.
            productItemsMap.put(ProductGroup.PROMOTION,
                    TextUtils.isEmpty(promotionItems)
                    ? "{\n\t\"iab_product_items\": [\n\t\t{\n\t\t\t\"iab_item_type\": \"subs\",\n\t\t\t\"product_item_id\": \"subs.vip.1y.01\",\n\t\t\t\"subscription_period\": \"1y\",\n\t\t\t\"support_free_trial\": true,\n\t\t\t\"free_trial_days\": 3\n\t\t}\n\t],\n\t\"recommended_iab_item_id\": \"subs.vip.1y.01\"\n}"
                    : URLDecoder.decode(promotionItems));

            ConfigKey allKey = IoUtils.getConfigKey(manager.appContext, "PlayIabProductItems");
            String allItems = RemoteConfig.getInstance().getString(allKey, null);
            // The built-in ALL list has four items, 1-month, 3-month and 1-year subscriptions plus
            // one lifetime in-app item, with the 1-year subscription recommended.
            productItemsMap.put(ProductGroup.ALL,
                    TextUtils.isEmpty(allItems)
                    ? "{\n  \"iab_product_items\": [\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"subs.vip.1m.01\",\n      \"subscription_period\": \"1m\"\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"subs.vip.3m.01\",\n      \"subscription_period\": \"3m\",\n      \"discount_percent\": 0.35\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"subs.vip.1y.01\",\n      \"subscription_period\": \"1y\",\n      \"support_free_trial\": true,\n      \"free_trial_days\": 3,\n      \"discount_percent\": 0.7\n    },\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"iap.vip.lifetime.01\",\n      \"discount_percent\": 0.75\n    }\n  ],\n  \"recommended_iab_item_id\": \"subs.vip.1y.01\"\n}"
                    : URLDecoder.decode(allItems));

            // Unlike the other groups, this value is read with the literal "app" and key strings
            // instead of a ConfigKey from IoUtils.
            String christmasItems = RemoteConfig.getInstance()
                    .getString("app", "PlayIabChristmasProductItems", null);
            productItemsMap.put(ProductGroup.CHRISTMAS,
                    TextUtils.isEmpty(christmasItems)
                    ? "{\n\t\"iab_product_items\": [\n\t\t{\n\t\t\t\"iab_item_type\": \"subs\",\n\t\t\t\"product_item_id\": \"subs.vip.1y.02\",\n\t\t\t\"subscription_period\": \"1y\"\n\t\t}\n\t],\n\t\"recommended_iab_item_id\": \"subs.vip.1y.02\"\n}"
                    : URLDecoder.decode(christmasItems));

            ConfigKey oneSaleKey = IoUtils.getConfigKey(manager.appContext, "PlayIabOneSaleProductItems");
            String oneSaleItems = RemoteConfig.getInstance().getString(oneSaleKey, null);
            productItemsMap.put(ProductGroup.ONE_OFF_SALE,
                    TextUtils.isEmpty(oneSaleItems)
                    ? "{\n\t\"iab_product_items\": [\n\t\t{\n\t\t\t\"iab_item_type\": \"subs\",\n\t\t\t\"product_item_id\": \"subs.vip.1y.03\",\n\t\t\t\"subscription_period\": \"1y\",\n\t\t\t\"support_free_trial\": false,\n\t\t\t\"discount_percent\": 0.75\n\t\t}\n\t],\n\t\"recommended_iab_item_id\": \"subs.vip.1y.03\"\n}"
                    : URLDecoder.decode(oneSaleItems));

            jsonString = productItemsMap.get(productGroup);
        }

        IabItemInfoSummary iabItemInfoListSummary = null;
        // A group without product items has nothing to parse
        if (jsonString != null) {
            ArrayList<IabItemInfo> itemInfos = new ArrayList<>();
            try {
                // A missing "iab_product_items" or "recommended_iab_item_id" throws JSONException,
                // which is logged and leaves the summary null, so the load fails.
                JSONObject object = new JSONObject(jsonString);
                JSONArray jsonArray = object.getJSONArray("iab_product_items");
                String recommendedItemId = object.getString("recommended_iab_item_id");
                boolean showUnitPrice = object.optBoolean("show_unit_price", false);
                // 2 is used both when show_unit_price is absent or false and when the period code
                // is unknown; for example "m" gives 3 and "x" gives 2.
                int unitPricePeriod = 2;
                if (showUnitPrice) {
                    // Period codes: d = day, w = week, m = month, y = year
                    switch (object.optString("unit_price_period")) {
                        case "d":
                            unitPricePeriod = 1;
                            break;
                        case "w":
                            unitPricePeriod = 2;
                            break;
                        case "m":
                            unitPricePeriod = 3;
                            break;
                        case "y":
                            unitPricePeriod = 4;
                            break;
                        default:
                            unitPricePeriod = 2;
                            break;
                    }
                }

                int length = jsonArray.length();
                int recommendedIndex = 0;
                for (int i = 0; i < length; i++) {
                    // Items the parser returns as null are skipped and never added.
                    IabItemInfo info = LicenseHelper.parseIabItemInfo(jsonArray.getJSONObject(i));
                    if (info != null) {
                        itemInfos.add(info);
                        // recommendedIndex takes the JSON array position of the last item whose id
                        // matches case-insensitively and stays 0 if none does; with the built-in
                        // ALL list, "subs.vip.1y.01" sits at position 2.
                        if (!TextUtils.isEmpty(recommendedItemId) && info.itemId.equalsIgnoreCase(recommendedItemId)) {
                            recommendedIndex = i;
                        }
                    }
                }
                // The summary carries the parsed list, the recommended position, the unit-price
                // flag and the period code together into the price query.
                iabItemInfoListSummary = new IabItemInfoSummary(itemInfos, recommendedIndex, showUnitPrice, unitPricePeriod);
            } catch (JSONException e) {
                LicenseHelper.logger.error(null, e);
            }
        }

        // One handler instance serves both the immediate failures below and a later price query
        // failure through PriceQueryErrorHandler.
        IabItemsErrorHandler onItemsLoadCallback = new IabItemsErrorHandler(this);
        if (iabItemInfoListSummary == null) {
            // Reached when initialization is missing, the group has no JSON, or its JSON failed to
            // parse.
            onItemsLoadCallback.onLoadFailed(new IllegalStateException("iabItemInfoListSummary should not be null"));
            return;
        }

        List<IabItemInfo> iabItemInfoList = iabItemInfoListSummary.itemInfoList;
        // An empty "iab_product_items" array, or one whose items all failed to parse, ends here.
        if (iabItemInfoList == null || iabItemInfoList.isEmpty()) {
            onItemsLoadCallback.onLoadFailed(new IllegalStateException("iab product info list should not be empty"));
            return;
        }

        // Keyed by itemId in list order; a repeated id keeps its first position but holds the
        // later item's info.
        final LinkedHashMap<String, IabItemInfo> skuProduct = new LinkedHashMap<>();
        for (IabItemInfo info : iabItemInfoList) {
            skuProduct.put(info.itemId, info);
        }

        IabHelper iabHelper = mIabHelper;
        PriceQueryErrorHandler priceQueryListener =
                new PriceQueryErrorHandler(this, onItemsLoadCallback, skuProduct, iabItemInfoListSummary);
        // State 3 or 5 posts a failure, 1 or 2 stores the query as pending, 4 queries prices at
        // once, and any other value returns without calling the listener.
        if (iabHelper.mIabClientState != 3 && iabHelper.mIabClientState != 5) {
            if (iabHelper.mIabClientState != 1 && iabHelper.mIabClientState != 2) {
                if (iabHelper.mIabClientState == 4) {
                    iabHelper.queryPrices(iabItemInfoList, priceQueryListener);
                }
            } else {
                // Setup is still running, the query starts once it completes
                IabHelper.logger.info("IabHelper is not setup, do query Multiple Iab Products after setup complete");
                iabHelper.mPendingQueryItems = iabItemInfoList;
                iabHelper.mPendingPriceListener = priceQueryListener;
            }
        } else {
            IabHelper.logger.error("queryPrice failed, mIabClientState: "
                    .concat(IabStateNames.nameOf(iabHelper.mIabClientState)), null);
            // Posting delivers the failure after this method has returned, not inside it.
            iabHelper.mMainHandler.post(() -> priceQueryListener.onPriceQueryFailed());
        }
    }

    @Override
    public void restorePurchases(boolean showProgressDialog) {
        LicenseUpgradeView view = (LicenseUpgradeView) this.view;
        if (view == null) {
            return;
        }

        // Without a network the view shows an error and no inventory query starts.
        if (!DeviceUtils.isNetworkAvailable(view.getContext())) {
            view.showNetworkError();
            return;
        }

        // When showProgressDialog is false no event is logged, no loading state is shown, and a
        // successful result is handled at once without the minimum delay.
        if (showProgressDialog) {
            Analytics.getInstance().logEvent("click_restore_pro_button", null);

            view.showRestoreLoading();
        }

        // elapsedRealtime is monotonic, so the measured duration is unaffected by changes to the
        // wall clock.
        final long startTime = SystemClock.elapsedRealtime();
        mIabHelper.queryInventory(new QueryCallback(this) {

            @Override
            public void onSuccess(final InventoryResult result) {
                // The view may have been unbound while the query ran; the result is then dropped.
                if (RalviLinPresenter.this.view == null) {
                    return;
                }

                if (showProgressDialog) {
                    // Keep the progress dialog visible for at least two seconds
                    long delayTime;
                    // For example, a query that took 500 ms gives delayTime 1500, and one that
                    // took 2300 ms gives 0.
                    long duration = SystemClock.elapsedRealtime() - startTime;
                    if(duration < 2 * 1000){
                        delayTime = 2 * 1000 - duration;
                    }else {
                        delayTime = 0;
                    }

                    // In this branch the result is handed on after the delay instead of being
                    // handled here.
                    mMainHandler.postDelayed(new b0_2(this, result, showProgressDialog, 1), delayTime);
                } else {
                    // Without a progress dialog the inventory is handled at once
                    if (result == null) {
                        logger.info("failed to get user inventory");
                        return;
                    }

                    // There is data in the in-app purchase
                    List<Purchase> inAppPurchases = result.inAppPurchases;
                    // Only the first purchase of a list is handled, and in-app purchases come
                    // first: when one exists, subscriptions are not looked at.
                    if (inAppPurchases != null && inAppPurchases.size() > 0) {
                        logger.info("==> go to handleIabProInAppPurchaseInfo");
                        handleInAppPurchase(
                                RalviLinPresenter.this, inAppPurchases.get(0));
                        return;
                    }

                    // There is data in the subscription service
                    List<Purchase> subscriptions = result.subsPurchases;
                    if (subscriptions != null && subscriptions.size() > 0) {
                        logger.info("==> go to SubsPurchases check handleIabProSubPurchaseInfo");
                        handleSubsPurchase(
                                RalviLinPresenter.this, subscriptions.get(0));
                    }
                }
            }

            @Override
            public void onFailure(IabHelper.IabResult result) {
                logger.info("failed to get user inventory");

                // Without the progress dialog the failure ends at the log above and the view is
                // not told.
                if (showProgressDialog) {
                    // Keep the progress dialog visible for at least two seconds
                    long delayTime;
                    long duration = SystemClock.elapsedRealtime() - startTime;
                    if(duration < 2 * 1000){
                        delayTime = 2 * 1000 - duration;
                    }else {
                        delayTime = 0;
                    }

                    mMainHandler.postDelayed(new d0_2(10, this, result),
                            delayTime);
                }
            }
        });
    }

    /**
     * Records a restored in-app purchase: stores a backup string and an order JSON, clears the
     * tracked flag, reports the order, saves a local license and starts a background query with
     * UpgradePresenterCallback. It is static and works on the presenter passed in.
     */
    public static void handleInAppPurchase(
            RalviLinPresenter presenter,
            Purchase inAppPurchase) {
        String orderId = inAppPurchase.c.optString("orderId");
        String iabProductItemId = PurchaseUtils.getProductItemId(inAppPurchase);
        String skuId = inAppPurchase.a();

        // If any of the three values is empty the purchase is ignored and nothing is stored.
        if (!TextUtils.isEmpty(orderId) &&
                !TextUtils.isEmpty(iabProductItemId) &&
                !TextUtils.isEmpty(skuId)) {

            // Back up the purchase as "item id|payment id"
            LicenseHelper purchaseManager = presenter.mPurchaseManager;
            // For example, item "iap.vip.lifetime.01" with payment id "abc" is stored as
            // "iap.vip.lifetime.01|abc".
            purchaseManager.configProxy.setString(purchaseManager.appContext,
                    "backup_pro_inapp_iab_order_info", StringUtils.concat(iabProductItemId, "|", skuId));

            JSONObject orderInfo = new JSONObject();
            // A JSONException only skips this order record; the backup, report and license steps
            // still run.
            try {
                orderInfo.put("order_id", orderId);
                orderInfo.put("iab_product_item_id", iabProductItemId);
                orderInfo.put("payment_id", skuId);
                purchaseManager.configProxy.setString(purchaseManager.appContext,
                        "pro_inapp_order_info", orderInfo.toString());
            } catch (JSONException e) {
                LicenseHelper.logger.error(null, e);
            }
            // The flag is cleared each time a new order is recorded.
            purchaseManager.configProxy.setBoolean(purchaseManager.appContext, "is_user_purchase_tracked", false);

            // The report runs on its own thread with type code 3 and no callback, so this method
            // does not wait for it.
            new Thread(new OrderReportTask(purchaseManager, 3, orderId, skuId,
                    LicenseInitChecker.getUserId(), null)).start();

            // The local license is saved with type 4 and status 1 right away, before the query
            // task below has run.
            LicenseInfo licenseInfo = new LicenseInfoImpl();
            licenseInfo.licenseType = 4;
            licenseInfo.licenseStatus = 1;
            presenter.mLicenseManager.saveLicenseInfo(licenseInfo);

            // The query runs through TaskExecutor, and its result goes to an
            // UpgradePresenterCallback for this presenter.
            TaskExecutor.execute(new LicenseHelper.QueryInAppPurchaseTask(purchaseManager.appContext,
                    inAppPurchase.c.optString("packageName"),
                    iabProductItemId, inAppPurchase.a(), new UpgradePresenterCallback(presenter)), new Void[0]);
        }
    }

    /**
     * Subscription counterpart of handleInAppPurchase; it also needs a bound view, shows a
     * handling state, and saves no local license itself, leaving the outcome to
     * PaymentViewCallback.
     */
    public static void handleSubsPurchase(
            RalviLinPresenter presenter,
            Purchase subsPurchase) {
        logger.info("==> handleIabProSubPurchaseInfo " + subsPurchase.a);
        final JSONObject jsonObject = subsPurchase.c;
        final String orderId = jsonObject.optString("orderId");
        String iabProductItemId = PurchaseUtils.getProductItemId(subsPurchase);
        final String skuId = subsPurchase.a();

        if (!TextUtils.isEmpty(orderId) &&
                !TextUtils.isEmpty(iabProductItemId) &&
                !TextUtils.isEmpty(skuId)) {

            // Unlike the in-app path, a missing view stops the method before anything is stored or
            // reported.
            final LicenseUpgradeView view = (LicenseUpgradeView) presenter.view;
            if (view == null) {
                return;
            }
            view.showHandlingIabSubPurchaseQuery();

            // Back up the purchase as "item id|payment id"
            LicenseHelper purchaseManager = presenter.mPurchaseManager;
            purchaseManager.configProxy.setString(purchaseManager.appContext,
                    "backup_pro_subs_order_info", StringUtils.concat(iabProductItemId, "|", skuId));

            JSONObject orderInfo = new JSONObject();
            try {
                orderInfo.put("order_id", orderId);
                orderInfo.put("iab_product_item_id", iabProductItemId);
                orderInfo.put("payment_id", skuId);
                purchaseManager.configProxy.setString(purchaseManager.appContext,
                        "pro_inapp_order_info", orderInfo.toString());
            } catch (JSONException e) {
                LicenseHelper.logger.error(null, e);
            }
            purchaseManager.configProxy.setBoolean(purchaseManager.appContext, "is_user_purchase_tracked", false);

            // Reported on a separate thread with type code 2 and an EmptyPaymentCallback.
            new Thread(new OrderReportTask(purchaseManager, 2, orderId, skuId,
                    LicenseInitChecker.getUserId(), new EmptyPaymentCallback())).start();

            LicenseHelper.QuerySubsPurchaseTask task = new LicenseHelper.QuerySubsPurchaseTask(
                    purchaseManager.appContext, jsonObject.optString("packageName"),
                    iabProductItemId, subsPurchase.a());
            // The callback is set before execute so it is in place when the task runs.
            task.callback = new PaymentViewCallback(presenter, view);
            TaskExecutor.execute(task, new Void[0]);
        }
    }

    @Override
    public void startPurchase(IabProduct iabProduct, @NonNull String iabSubsPurchaseFrom) {
        LicenseUpgradeView view = (LicenseUpgradeView) this.view;
        if (view == null) {
            return;
        }

        // Without a network no event is logged and no purchase starts.
        if (!DeviceUtils.isNetworkAvailable(view.getContext())) {
            view.showNetworkError();
            return;
        }

        // Logged before the null check, so a click with no product is still counted.
        Analytics.getInstance().logEvent("click_upgrade_button",
                Analytics.Params.of("start_purchase_iab_pro"));
        if (iabProduct == null) {
            return;
        }

        LicenseUpgradeView ralviLinView = (LicenseUpgradeView) this.view;
        if (ralviLinView == null) {
            return;
        }

        // ProSubs goes through the subscription flow; every other product type goes through the
        // in-app flow.
        IabProduct.ProductType productType = iabProduct.type;
        if (productType == IabProduct.ProductType.ProSubs) {
            LicenseInfo licenseInfo = mLicenseManager.getLicenseInfo();
            // An existing Pro license skips billing entirely and the view is set to the upgraded
            // state.
            if (licenseInfo != null && LicenseValidator.isProLicenseType(licenseInfo.getLicenseType())) {
                logger.info(
                        "License has already been Pro, skip the purchase action and refresh ui");
                ralviLinView.showUpgradedState();
            } else {
                logger.info("Play pay for the iabSubProduct: " + iabProduct.productItemId);
                HashMap<String, String> payStartParams = new HashMap<>();
                payStartParams.put("where", "from_upgrade_sub");
                Analytics.getInstance().logEvent("iab_sub_pay_start", payStartParams);

                HashMap<String, String> checkoutParams = new HashMap<>();
                checkoutParams.put("where", "from_upgrade_sub");
                Analytics.getInstance().logEvent("begin_checkout", checkoutParams);

                IabHelper iabHelper = mIabHelper;
                // The bound view must also be an Activity, or this cast fails.
                Activity activity = (Activity) ralviLinView;
                SubscriptionPurchaseCallback callback =
                        new SubscriptionPurchaseCallback(this, iabSubsPurchaseFrom, iabProduct);
                String accountId = iabHelper.mAccountId;
                // A direct purchase needs both a non-empty account id and account info; otherwise
                // the purchase is wrapped in a SubsPurchaseTask and handed, with the
                // BillingManager instance, to a new thread.
                if (accountId != null && !accountId.isEmpty() && iabHelper.mAccountInfo != null) {
                    iabHelper.purchaseSubs(activity, iabProduct.productDetails, iabSubsPurchaseFrom, callback);
                } else {
                    // Fetch the account info first, then start the purchase
                    BillingManager billingManager = BillingManager.getInstance();
                    SubsPurchaseTask task = new SubsPurchaseTask(
                            iabHelper, activity, iabProduct.productDetails, iabSubsPurchaseFrom, callback);
                    new Thread(new p0_2(billingManager, iabHelper.mContext, task, 4)).start();
                }
            }
        } else {
            // The in-app flow mirrors the subscription one, differing only in its analytics event,
            // its callback type and the call to purchaseInApp.
            LicenseInfo licenseInfo = mLicenseManager.getLicenseInfo();
            if (licenseInfo != null && LicenseValidator.isProLicenseType(licenseInfo.getLicenseType())) {
                logger.info("License has already been Pro, skip the purchase action and refresh ui");
                ralviLinView.showUpgradedState();
            } else {
                logger.info("Play pay for the iabProduct: " + iabProduct.productItemId);
                HashMap<String, String> payStartParams = new HashMap<>();
                payStartParams.put("where", "from_upgrade_pro");
                Analytics.getInstance().logEvent("iab_inapp_pay_start", payStartParams);

                IabHelper iabHelper = mIabHelper;
                Activity activity = (Activity) ralviLinView;
                InAppPurchaseCallback callback =
                        new InAppPurchaseCallback(this, iabSubsPurchaseFrom, iabProduct);
                String accountId = iabHelper.mAccountId;
                // Same account precondition as the subscription branch; the fallback wraps the
                // purchase in an InAppPurchaseTask instead.
                if (accountId != null && !accountId.isEmpty() && iabHelper.mAccountInfo != null) {
                    iabHelper.purchaseInApp(activity, iabProduct.productDetails, iabSubsPurchaseFrom, callback);
                } else {
                    // Fetch the account info first, then start the purchase
                    BillingManager billingManager = BillingManager.getInstance();
                    InAppPurchaseTask task = new InAppPurchaseTask(
                            iabHelper, activity, iabProduct.productDetails, iabSubsPurchaseFrom, callback);
                    new Thread(new p0_2(billingManager, iabHelper.mContext, task, 4)).start();
                }
            }
        }
    }
}
