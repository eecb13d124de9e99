package upgrade;

import com.welvelix.license.ui.presenter.RalviLinPresenter;

import licensing.LicenseHelper;

/**
 * Holds the presenter for a LicenseHelper presenter listener and adds no methods of its own.
 */
public final class UpgradePresenterCallback implements LicenseHelper.PresenterListener {
    public final RalviLinPresenter presenter;

    public UpgradePresenterCallback(RalviLinPresenter ralviLinPresenter) {
        this.presenter = ralviLinPresenter;
    }
}
