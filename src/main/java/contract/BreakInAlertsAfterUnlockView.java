package contract;

import breakinui.BreakInAlertsPanel;

import mvpview.BaseView;

/** Shows the newest break-in reports once the app lock is unlocked. */
public interface BreakInAlertsAfterUnlockView extends BaseView {
    void showBreakInAlerts(BreakInAlertsPanel.Data data);
}
