/*
 * Menu handler for a threat that offers only cleaning. Item id 1 passes threatData to the main
 * presenter's cleanThreat; every other id, including 2, is ignored. The presenter comes from the
 * owning list listener's activity and is cast to AntivirusMainPresenterContract.
 */
package ora.lib.antivirus.ui.activity;

import contract.AntivirusMainPresenterContract;

import menu.ActionMenu;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

public final class ThreatDeleteListener implements ActionMenu.OnItemClickListener {

        public final AntivirusMainActivity.ThreatListListener owner;
        public final ThreatData threatData;

        public ThreatDeleteListener(AntivirusMainActivity.ThreatListListener owner, RiskThreatData threatData) {
            this.owner = owner;
            this.threatData = threatData;
        }

        @Override
        public final void onItemClick(ActionMenu.Item action) {
            if (action.id == 1) {
                ((AntivirusMainPresenterContract)owner.activity.getPresenter()).cleanThreat(threatData);
            }
        }
    }
