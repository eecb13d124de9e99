package actions;

import android.content.DialogInterface;

import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;

/**
 * Dialog button dispatcher; kind picks the branch. Kind 6: the big-files delete is confirmed, so
 * the checked files are deleted.
 */
public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DeleteConfirmClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 6: {
                ScanElviFenActivity.DeleteConfirmDialog confirmDialog = (ScanElviFenActivity.DeleteConfirmDialog) target;
                ScanElviFenActivity activity = (ScanElviFenActivity) confirmDialog.getActivity();
                if (activity != null) {
                    activity.getPresenter().deleteFiles(activity.adapter.selectedFiles);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
