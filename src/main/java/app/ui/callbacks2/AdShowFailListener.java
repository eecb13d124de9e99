/*
 * Ad show failure callback that only logs an error through the game assistant activity's logger.
 */
package app.ui.callbacks2;

import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;

public final class AdShowFailListener implements com.adtiny.core.d_2.m_2 {
    @Override
    public final void a() {
        GameAssistantMainActivity.LOG.error("==> onAdFailedToShow", null);
    }
}
