/*
 * Runnable that dismisses the given dialog fragment when run, and does nothing if the fragment has
 * no activity at that moment, for example after it was detached.
 */
package app.ui.actions;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public final class ShowDialogRunnable implements Runnable {

    public final ThinkDialogFragment dialog;

    public ShowDialogRunnable(ThinkDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ThinkDialogFragment dialog = this.dialog;
        if (dialog.getActivity() == null) {
            return;
        }
        dialog.dismissSafely(dialog.getActivity());
    }
}
