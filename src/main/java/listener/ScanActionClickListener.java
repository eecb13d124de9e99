/*
 * Routes clicks for two screens by kind. Kind 0 opens the file type filter popup on the big-file
 * scan screen. Any other kind either asks for usage access or toggles a junk item's check box. The
 * three Object fields hold different types per kind and are cast on every click.
 */
package listener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.welvelix.common.ui.view.PartialCheckBox;

import junkadapter.JunkAdapter;
import junkmodel.JunkItem;

import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;
import ora.lib.junkclean.ui.activity.JunkAdapterListener;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;

public final class ScanActionClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * For kind 0 this is the scan activity; for any other kind, the JunkAdapter.
     */
    public final Object target;
    /**
     * For kind 0 this is the arrow view; for any other kind, the row's ItemViewHolder.
     */
    public final Object state;
    /**
     * For kind 0 this is the LinearLayout anchor; for any other kind, the row's JunkItem.
     */
    public final Object data;

    public ScanActionClickListener(Object target, Object state, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object data = this.data;
        Object state = this.state;
        Object target = this.target;
        switch (kind) {
            case 0:
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) target;
                View arrowView = (View) state;
                LinearLayout linearLayout = (LinearLayout) data;
                // The consumer stores the chosen index in selectedTypeIndex, sets the adapter's
                // filter type and relabels typeText.
                scanElviFenActivity.showFilterPopup(0, 1, scanElviFenActivity.TYPE_FILTERS, scanElviFenActivity.selectedTypeIndex, arrowView, linearLayout, new ScanFilterConsumer(scanElviFenActivity, 0));
                break;
            default:
                JunkAdapter adapter = (JunkAdapter) target;
                JunkAdapter.ItemViewHolder holder = (JunkAdapter.ItemViewHolder) state;
                JunkItem item = (JunkItem) data;
                // A visible usage-access view means the item cannot be toggled until access is granted.
                if (holder.usageAccessView.getVisibility() == 0) {
                    int flags = item.flags;
                    JunkAdapter.Listener listener = adapter.listener;
                    // Without a listener the click does nothing, because the dialog is shown on
                    // the listener's activity.
                    if (listener != null) {
                        JunkAdapterListener junkListener = (JunkAdapterListener) listener;
                        ScanJunkActivity.AskForUsageAccessDialogFragment dialogFragment = new ScanJunkActivity.AskForUsageAccessDialogFragment();
                        Bundle bundle = new Bundle();
                        // The dialog fragment gets its CLOSE_TO_CLEAN flag from this arguments
                        // Bundle, set to false on this path.
                        bundle.putBoolean("CLOSE_TO_CLEAN", false);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.showSafely(junkListener.activity, "AskForUsageAccessDialogFragment");
                    }
                } else {
                    PartialCheckBox partialCheckBox = holder.checkBox;
                    boolean checked = true;
                    // State 2 or 3 leads to state 1 and marks the item checked in the adapter. Any
                    // other state, such as 1, leads to state 2 and unchecks it, so repeated clicks
                    // alternate between 1 and 2.
                    if (partialCheckBox.getCheckState() != 3 && partialCheckBox.getCheckState() != 2) {
                        checked = false;
                    }
                    if (checked) {
                        partialCheckBox.setCheckState(1);
                        adapter.setItemChecked(item, true);
                    } else {
                        partialCheckBox.setCheckState(2);
                        adapter.setItemChecked(item, false);
                    }
                }
                break;
        }
    }
}
