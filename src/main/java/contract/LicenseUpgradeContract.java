package contract;

import androidx.annotation.NonNull;

import com.welvelix.license.ui.presenter.RalviLinPresenter;

import iab.IabProduct;
import mvp.Presenter;

/**
 * What the upgrade screens ask of their presenter.
 */
public interface LicenseUpgradeContract extends Presenter {
    void loadIabProductItems(@NonNull RalviLinPresenter.ProductGroup productGroup, boolean useCache);

    void restorePurchases(boolean showProgressDialog);

    void startPurchase(IabProduct iabProduct, @NonNull String iabSubsPurchaseFrom);
}
