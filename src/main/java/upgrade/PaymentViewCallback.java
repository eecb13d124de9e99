package upgrade;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.license.ui.presenter.RalviLinPresenter;

import licensing.LicenseHelper;

import licenseview.LicenseUpgradeView;

/**
 * Closes the view's subscription query dialog once the query is done, and shows the upgrade or a
 * failure, while the view is still bound to the presenter.
 */
public final class PaymentViewCallback implements LicenseHelper.ViewListener {
    public final RalviLinPresenter presenter;
    public final LicenseUpgradeView view;

    public PaymentViewCallback(RalviLinPresenter presenter, LicenseUpgradeView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onQueryCompleted(boolean saved) {
        if (presenter.view == null) {
            return;
        }
        view.dismissQueryLoading();
        if (saved) {
            view.showProLicenseUpgraded();
        } else {
            view.showToast(view.getContext().getString(R.string.pay_failed));
        }
    }
}
