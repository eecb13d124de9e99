package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import ora.lib.applock.ui.activity.AppLockMainActivity;

/**
 * Negative-button dispatcher of the app's dialogs: the case number picks the branch.
 */
public final class DialogNegativeClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public DialogNegativeClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 3: {
                // App lock usage-access prompt: "not now" leaves the app lock, which can't work
                // without the access.
                AppLockMainActivity.GrantUsageAccessDialog dialog = (AppLockMainActivity.GrantUsageAccessDialog) target;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    dialog.dismissSafely(activity);
                    activity.finish();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
