package listeners;

import android.content.DialogInterface;

import java.util.HashMap;

import ora.lib.applock.ui.activity.BreakInAlertListActivity;

/**
 * Positive-button dispatcher of the break-in alert dialogs: the case number picks the branch.
 */
public final class ClearAlertsClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public ClearAlertsClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 4: {
                // The edit bar's delete: the chosen reports, or every report when none is chosen.
                BreakInAlertListActivity.ClearAlertsConfirmDialog dialog = (BreakInAlertListActivity.ClearAlertsConfirmDialog) target;
                BreakInAlertListActivity activity = (BreakInAlertListActivity) dialog.getActivity();
                if (activity == null) {
                    return;
                }
                HashMap selected = activity.mAlertListAdapter.mSelectedItems;
                if (selected.isEmpty()) {
                    activity.getPresenter().clearAlerts();
                } else {
                    activity.getPresenter().deleteAlerts(new HashMap(selected));
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
