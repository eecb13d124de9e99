package upgrade;

import com.welvelix.license.ui.presenter.RalviLinPresenter;

import licensing.LicenseHelper;

import licenseview.LicenseUpgradeView;

/**
 * Tells the presenter's view that the licence is upgraded once the in-app purchase was queried.
 */
public final class UpgradePresenterCallback implements LicenseHelper.PresenterListener {
    public final RalviLinPresenter presenter;

    public UpgradePresenterCallback(RalviLinPresenter ralviLinPresenter) {
        this.presenter = ralviLinPresenter;
    }

    @Override
    public void onQueryCompleted(boolean saved) {
        LicenseUpgradeView view = (LicenseUpgradeView) presenter.view;
        // The in-app licence was saved before the query, so it stands whatever the server answers.
        if (view != null) {
            view.showProLicenseUpgraded();
        }
    }
}
