package app.ui.listener;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

/**
 * Dialog button dispatcher: kind picks the branch and the type the target must have.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ExitDialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 9: {
                // "Exit" while a speed test runs: leave the screen, which stops the test.
                NetworkSpeedTestMainActivity.ExitConfirmDialogFragment fragment = (NetworkSpeedTestMainActivity.ExitConfirmDialogFragment) target;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
