package app.ui.actions;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

/**
 * Dismisses the dialog when run; once the dialog has no activity it does nothing.
 */
public final class ShowDialogRunnable implements Runnable {

    public final BaseDialogFragment dialog;

    public ShowDialogRunnable(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        BaseDialogFragment dialog = this.dialog;
        if (dialog.getActivity() == null) {
            return;
        }
        dialog.dismissSafely(dialog.getActivity());
    }
}
