/*
 * Keeps the exit reminder dialog from being closed with the Back key. Back is consumed, and the
 * given view plays the shake animation instead. Other keys return false, so the dialog handles
 * them as usual.
 */
package app.main;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import app.main.MainActivity2.ExitReminderDialogFragment;
import clean.master.battery.antivirus.ora.R;

public final class ExitKeyListener implements DialogInterface.OnKeyListener {
    public final ExitReminderDialogFragment fragment;
    public final View view;

    public ExitKeyListener(ExitReminderDialogFragment exitReminderDialogFragment, View view2) {
        this.fragment = exitReminderDialogFragment;
        this.view = view2;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        int defaultType = ExitReminderDialogFragment.defaultType;
        Fragment fragmentToShow = this.fragment;
        // Back key shakes the dialog instead of closing it
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The shake animation is loaded from the fragment's context on each Back event, and it
            // animates the view passed in, not the whole dialog.
            Animation shakeAnimation = AnimationUtils.loadAnimation(fragmentToShow.getContext(), R.anim.shake);
            this.view.startAnimation(shakeAnimation);
            // Returning true consumes Back, so the dialog is not cancelled.
            return true;
        }
        return false;
    }
}
