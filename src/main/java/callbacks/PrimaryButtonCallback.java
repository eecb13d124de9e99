package callbacks;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ora.clean.ui.view.HomePrimaryButton;

/**
 * Listener of the Home primary button; a tap (app.ui.listener.ViewClickListener#1) opens the junk
 * scan from this fragment.
 */
public final class PrimaryButtonCallback implements HomePrimaryButton.PrimaryButtonListener {
    public final Fragment fragment;
    public final Context context;

    public PrimaryButtonCallback(Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }
}
