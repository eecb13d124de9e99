package upgrade;

import com.welvelix.license.ui.presenter.RalviLinPresenter;

import licensing.LicenseHelper;

import licenseview.LicenseUpgradeView;

/**
 * Keeps a presenter and its view together for a LicenseHelper view listener; it adds no methods.
 */
public final class PaymentViewCallback implements LicenseHelper.ViewListener {
    public final RalviLinPresenter presenter;
    public final LicenseUpgradeView view;

    public PaymentViewCallback(RalviLinPresenter presenter, LicenseUpgradeView view) {
        this.presenter = presenter;
        this.view = view;
    }
}
