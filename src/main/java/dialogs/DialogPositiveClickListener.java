package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import ora.lib.applock.ui.activity.AppLockMainActivity;

import usage.UsageAccessHelper;

/**
 * Positive-button dispatcher of the app's dialogs: the case number picks the branch.
 */
public final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public DialogPositiveClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 4: {
                // App lock usage-access prompt: OK opens the usage access settings; leaving for
                // them does not relock the screen.
                AppLockMainActivity.GrantUsageAccessDialog dialog = (AppLockMainActivity.GrantUsageAccessDialog) target;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    ((AppLockMainActivity) activity).passLockForNextStop = true;
                    UsageAccessHelper.requestPermission(activity);
                    dialog.dismissSafely(activity);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
