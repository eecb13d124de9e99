package taskresult;

import android.view.View;

import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Card actions: kind 0 opens the junk scan (storage card), kind 1 the Wi-Fi security scan.
 */
public final class JunkCleanAction implements CardClickListener {
    public final CardDistributor distributor;
    public final int kind;

    public JunkCleanAction(CardDistributor distributor, int kind) {
        this.distributor = distributor;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            distributor.open(PrepareScanJunkActivity.class, "junk_clean");
        } else {
            distributor.open(WifiSecurityMainActivity.class, "wifi_security");
        }
    }
}
