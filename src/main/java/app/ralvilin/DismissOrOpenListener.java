/*
 * Dialog button listener whose action depends on kind; kind 0 dismisses the clicked dialog, as for
 * the cancel button of the license-paused prompt.
 */
package app.ralvilin;

import android.content.DialogInterface;

import ora.lib.main.ui.activity.developer.DeveloperActivity;

public final class DismissOrOpenListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissOrOpenListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            default:
                int code = DeveloperActivity.DeveloperDialogFragment.code;
        }
    }
}
