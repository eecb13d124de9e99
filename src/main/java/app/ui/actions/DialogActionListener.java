package app.ui.actions;

import android.content.DialogInterface;

import dialog.preview.ConfirmCleanDialog;

/**
 * Dispatcher for dialog buttons: the case number picks the branch. Case 9 is the screenshot
 * cleaner's confirm: it tells the host screen that the clean is confirmed.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 9:
                ConfirmCleanDialog confirmDialog = (ConfirmCleanDialog) target;
                if (confirmDialog.getActivity() instanceof ConfirmCleanDialog.OnCleanConfirmListener) {
                    ((ConfirmCleanDialog.OnCleanConfirmListener) confirmDialog.getActivity()).onConfirmClean();
                }
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
