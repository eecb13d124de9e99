package filter;

import android.view.View;
import android.widget.LinearLayout;

import listener.ScanResultConsumer;

import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;

/**
 * Click dispatcher; kind picks the branch. Kind 1: the big-files size filter opens its popup under
 * the layout, turning the arrow.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final Object target;
    public final View arrow;
    public final LinearLayout layout;
    public final int kind;

    public FilterClickListener(Object target, View arrow, LinearLayout layout, int kind) {
        this.target = target;
        this.arrow = arrow;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                ScanElviFenActivity activity = (ScanElviFenActivity) target;
                activity.showFilterPopup(0, 2, activity.SIZE_FILTERS, activity.selectedSizeIndex, arrow, layout, new ScanResultConsumer(activity, 0));
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
