package app.ui.listener;

import android.app.Activity;
import android.content.DialogInterface;

import gamecore.GameAssistantController;

import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;

/**
 * Dialog button listener whose kind picks the branch and the type target must have.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 8: {
                // Confirmed removal of the game the dialog was opened for.
                GameAssistantMainActivity.RemoveGameDialog removeDialog = (GameAssistantMainActivity.RemoveGameDialog) target;
                Activity activity = removeDialog.getActivity();
                if (activity == null || removeDialog.selectedApps == null) {
                    return;
                }
                GameAssistantController.getInstance(activity).removeGames(removeDialog.selectedApps);
                ((GameAssistantMainActivity) activity).reloadGames();
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
