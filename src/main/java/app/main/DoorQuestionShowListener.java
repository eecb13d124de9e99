/*
 * Once the door question alert is shown, gives its positive button a DialogActionClickListener
 * built from the fragment, the input field and the dialog. This has to happen in onShow because
 * getButton only returns the button after the dialog is shown. A listener set directly on the
 * button also bypasses the dialog's automatic dismiss.
 */
package app.main;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import listener.DialogActionClickListener;
import ora.lib.main.ui.activity.AboutActivity.DoorQuestionDialog;

public final class DoorQuestionShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final MaterialEditText editText;
    public final DoorQuestionDialog fragment;

    public DoorQuestionShowListener(final DoorQuestionDialog fragment, final AlertDialog dialog1, MaterialEditText editText1) {
        this.fragment = fragment;
        this.dialog = dialog1;
        this.editText = editText1;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        int defaultValue = DoorQuestionDialog.DEFAULT_ID;
        DoorQuestionDialog doorQuestionDialog = this.fragment;
        // -1 is DialogInterface.BUTTON_POSITIVE.
        Button btn = this.dialog.getButton(-1);
        btn.setOnClickListener(new DialogActionClickListener(doorQuestionDialog, this.editText, this.dialog, 1));
    }
}
