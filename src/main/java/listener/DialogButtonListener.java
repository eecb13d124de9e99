package listener;

import android.content.DialogInterface;

import contract.FileRecycleBinContract;

import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;

/**
 * The app's dialog-button dispatcher; the case picks the branch and the type of the target.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 6: {
                // File recycle bin: delete the checked files for good.
                FileRecycleBinActivity activity = (FileRecycleBinActivity) ((FileRecycleBinActivity.DeleteConfirmDialogFragment) target).getActivity();
                if (activity == null || activity.adapter == null) {
                    return;
                }
                activity.showDeleteProgress(activity.adapter.checkedItems.size(), "delete_files");
                ((FileRecycleBinContract) activity.getPresenter()).cleanFiles(activity.adapter.checkedItems);
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
