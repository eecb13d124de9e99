package licenseview;

import java.util.List;

import iab.IabItemInfoSummary;
import iab.IabProduct;
import mvpview.BaseView;

/**
 * The upgrade screen as its presenter and purchase callbacks drive it.
 */
public interface LicenseUpgradeView extends BaseView {
    void showLoading();

    void hideLoading();

    void showProducts(List<IabProduct> products, IabItemInfoSummary summary);

    void showUpgradedState();

    void showProLicenseUpgraded();

    void showProLicensePaused(String sku);

    void showNetworkError();

    void showRestoreLoading();

    void dismissRestoreLoading();

    void showHandlingIabSubPurchaseQuery();

    void dismissQueryLoading();

    void showNoProPurchasedToast();

    void showToast(String message);

    void showAlreadyPurchasedDialog();

    void showGpBillingUnavailableDialog();

    void showGpUnavailableDialog();

    void showGpPriceFailedDialog();

    void onResumeFromGooglePlay();
}
