/*
 * Shows a one-item popup list anchored to the screen's more button when tapped. Choosing its
 * disable item opens a confirmation dialog.
 */
package app.ui.callbacks;

import android.view.View;

import clean.master.battery.antivirus.ora.R;

import eh.ConfirmDisableRealtimeScanDialog;
import gc.ListDialog;

import java.util.ArrayList;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

public final class DisableRealtimeScanClickListener implements View.OnClickListener {

    public final RealtimeVirusDetectedActivity activity;

    public DisableRealtimeScanClickListener(RealtimeVirusDetectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<ListDialog.Item> mItems = new ArrayList<>(1);
        // Id 1 here must match the id checked in the item listener below.
        mItems.add(new ListDialog.Item(1, activity.getString(R.string.disable)));
        ListDialog dialog = new ListDialog(activity, activity.moreButton);
        dialog.cancelable = true;
        dialog.items = mItems;
        dialog.itemClickListener = new ListDialog.OnItemClickListener() {
            @Override
            public final void onItemClick(ListDialog.Item item) {
                if (item.id == 1) {
                    // Only the disable item leads to the confirmation dialog, which is shown under
                    // a fixed tag. Any other id is ignored.
                    new ConfirmDisableRealtimeScanDialog().showSafely(activity, "ConfirmDisableRealtimeScanDialogFragment");
                }
            }
        };
        dialog.show();
    }
}
