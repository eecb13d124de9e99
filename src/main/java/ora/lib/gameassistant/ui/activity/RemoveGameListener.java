/*
 * Adapter listener whose selection callback ignores the reported size.
 */
package ora.lib.gameassistant.ui.activity;

import dl.RemoveGameAdapter;

public final class RemoveGameListener implements RemoveGameAdapter.Listener {
    @Override
    public void onItemSelected(long selectSize) {

    }
}
