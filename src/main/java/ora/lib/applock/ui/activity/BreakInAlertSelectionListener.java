/*
 * Keeps the break-in alert list's toolbar in step with the adapter's selection. Given the current
 * selection map, it updates the count label, the delete icon's tint and clickability, and the
 * select-all checkbox state.
 */
package ora.lib.applock.ui.activity;

import android.graphics.Color;

import alertlist.AlertListAdapter;

import clean.master.battery.antivirus.ora.R;

import java.util.HashMap;

import collection.CollectionUtils;

public final class BreakInAlertSelectionListener implements AlertListAdapter.SelectionListener {

    public final BreakInAlertListActivity activity;

    public BreakInAlertSelectionListener(BreakInAlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateSelection(HashMap selectedKeyIndexMap) {
        // An empty selection greys the delete icon with the host's shadow color, makes it
        // unclickable and blanks the count label.
        if (CollectionUtils.isEmpty(selectedKeyIndexMap)) {
            activity.mTvSelectedCount.setText("");
            activity.mIvDelete.setColorFilter(BreakInAlertListActivity.SHADOW_COLOR);
            activity.mIvDelete.setClickable(false);
        } else {
            activity.mIvDelete.setColorFilter(Color.BLACK);
            activity.mIvDelete.setClickable(true);
            activity.mTvSelectedCount.setText(activity.getString(R.string.title_selected_count, selectedKeyIndexMap.size()));
        }
        // State 1 is set only when every item is selected, for example 3 of 3; 2 of 3 gives state
        // 2.
        if (selectedKeyIndexMap.size() == activity.mAlertListAdapter.getItemCount()) {
            activity.mCheckBoxSelect.setCheckState(1);
        } else {
            activity.mCheckBoxSelect.setCheckState(2);
        }
    }
}
