/*
 * Receives the result of a one-time in-app purchase for the presenter and reports it to the bound
 * upgrade view and to analytics. Both callbacks return at once when the presenter no longer has a
 * view. On success the purchase must have a non-empty order id, product id and purchase.a() before
 * it is handed to RalviLinPresenter.handleInAppPurchase; otherwise a failure toast is shown. On
 * failure the response code decides between the already-owned dialog, a toast or no message, and
 * two failure events are logged with the scene and product kind.
 */
package upgrade;


import billing.IabHelper;

import android.text.TextUtils;

import clean.master.battery.antivirus.ora.R;

import iabpurchase.PurchaseUtils;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import analytics.Analytics;

import iab.IabProduct;

import licenseview.LicenseUpgradeView;

import util.MapUtils;

import java.util.HashMap;

public final class InAppPurchaseCallback implements IabHelper.PurchaseCallback {
    public final RalviLinPresenter presenter;
    public final String scene;
    /**
     * Only its type is read, to tag IAP_Failed events as subs for ProSubs and inapp for every
     * other kind.
     */
    public final IabProduct productType;

    public InAppPurchaseCallback(RalviLinPresenter ralviLinPresenter, String scene, IabProduct product) {
        this.presenter = ralviLinPresenter;
        this.scene = scene;
        this.productType = product;
    }

    @Override
    public final void onPurchaseSuccess(Purchase purchase) {
        RalviLinPresenter ralviLinPresenter = this.presenter;
        LicenseUpgradeView view = (LicenseUpgradeView) ralviLinPresenter.view;
        if (view == null) {
            return;
        }
        Analytics analytics = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("where", "from_upgrade_pro");
        // The completion event is logged before the validation below, so it also counts purchases
        // that then fail the check.
        analytics.logEvent("iab_inapp_pay_complete", hashMap);
        String orderId = purchase.c.optString("orderId");
        String productId = PurchaseUtils.getProductId(purchase);
        String purchaseInfo = purchase.a();
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(purchaseInfo)) {
            Analytics.getInstance().logEvent("iab_inapp_pay_result", MapUtils.mapOf("result", "failure", "reason", "invalid_pay_info"));
            view.showToast(view.getContext().getString(R.string.pay_failed));
            return;
        }
        Analytics resultAnalytics = Analytics.getInstance();
        HashMap resultMap = new HashMap();
        resultMap.put("result", "success");
        resultAnalytics.logEvent("iab_inapp_pay_result", resultMap);
        RalviLinPresenter.handleInAppPurchase(ralviLinPresenter, purchase);
    }

    @Override
    public final void onPurchaseFailed(int responseCode) {
        LicenseUpgradeView view = (LicenseUpgradeView) this.presenter.view;
        if (view == null) {
            return;
        }
        // 7: item already owned, 1: canceled by the user
        if (responseCode == 7) {
            view.showAlreadyPurchasedDialog();
        } else if (responseCode != 1) {
            // Any other code shows the pay_failed text with the code appended, for example code 6
            // gives that text followed by " (6)".
            view.showToast(view.getContext().getString(R.string.pay_failed) + " (" + responseCode + ")");
        }
        // Both failure events are logged for every code, including 1 and 7.
        Analytics analytics = Analytics.getInstance();
        HashMap failureMap = MapUtils.mapOf("result", "failure");
        failureMap.put("reason", String.valueOf(responseCode));
        analytics.logEvent("iab_inapp_pay_result", failureMap);
        Analytics failedAnalytics = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("purchase_scene", this.scene);
        hashMap.put("purchase_type", this.productType.type == IabProduct.ProductType.ProSubs ? "subs" : "inapp");
        failedAnalytics.logEvent("IAP_Failed", hashMap);
    }
}
