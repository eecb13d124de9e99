package contract;

import breakin.BreakInAlertPresenter;

/** The break-in alert list presenter, as the presenter names its contract. */
public interface BreakInAlertListActions extends BreakInAlertPresenter {
}
