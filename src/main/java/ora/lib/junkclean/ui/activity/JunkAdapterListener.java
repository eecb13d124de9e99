package ora.lib.junkclean.ui.activity;

import junkadapter.JunkAdapter;

/**
 * The scan screen's listener on its junk list: a change of the checked size updates the clean
 * button.
 */
public final class JunkAdapterListener implements JunkAdapter.Listener {
    public final ScanJunkActivity activity;

    public JunkAdapterListener(ScanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedSizeChanged(long checkedSize) {
        activity.showCheckedSize(checkedSize);
    }
}
