/*
 * Handles a choice from a threat's action menu in AntivirusMainActivity. Item id 1 asks the main
 * presenter to clean threatData, id 2 asks it to ignore the threat, and any other id does nothing.
 * The presenter is reached through the owning list listener's activity.
 */
package ora.lib.antivirus.ui.activity;

import contract.AntivirusMainPresenterContract;

import menu.ActionMenu;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

public final class ThreatActionListener implements ActionMenu.OnItemClickListener {
    public final AntivirusMainActivity.ThreatListListener owner;
    /**
     * Declared as ThreatData, although the constructor only accepts RiskThreatData.
     */
    public final ThreatData threatData;

    public ThreatActionListener(AntivirusMainActivity.ThreatListListener owner, RiskThreatData threatData) {
        this.owner = owner;
        this.threatData = threatData;
    }

    @Override
    public final void onItemClick(ActionMenu.Item action) {
        if (action.id == 1) {
            ((AntivirusMainPresenterContract) this.owner.activity.getPresenter()).cleanThreat(this.threatData);
        } else if (action.id == 2) {
            ((AntivirusMainPresenterContract) this.owner.activity.getPresenter()).ignoreThreat(this.threatData);
        }
    }
}
