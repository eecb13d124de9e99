package listeners;

import android.content.DialogInterface;

import contract.AntivirusMainPresenterContract;
import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Dialog button dispatcher (action, target, extra): the action picks the branch.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Object extra;

    public ActionClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 1: {
                // Delete confirmed: the presenter uninstalls the app or deletes the file
                AntivirusMainActivity activity = (AntivirusMainActivity) ((AntivirusMainActivity.DeleteThreatDialog) target).getActivity();
                if (activity != null) {
                    ((AntivirusMainPresenterContract) activity.getPresenter()).cleanThreat((ThreatData) extra);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown action " + action);
        }
    }
}
