package com.facebook.internal;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.main.MainActivity2;

import ora.lib.main.ui.activity.AppRalviLinActivity;

import permission.PermissionHelper;

/**
 * The app's click dispatcher (not Facebook's); the case number picks the branch and c is the
 * object it works on. Each branch belongs to the screen that creates it (case 17: the main
 * screen's battery-optimisation prompt).
 */
public final class h0_2 implements View.OnClickListener {
    public final Object c;
    public final int d;

    public h0_2(Object owner, int caseNumber) {
        this.c = owner;
        this.d = caseNumber;
    }

    @Override
    public final void onClick(View view) {
        switch (d) {
            case 17: {
                // Asks the system to exempt the app; the main screen logs the outcome on return
                // (request 257).
                MainActivity2.SuggestIgnoreBatteryOptimizationDialogFragment dialog =
                        (MainActivity2.SuggestIgnoreBatteryOptimizationDialogFragment) c;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    PermissionHelper.requestIgnoreBatteryOptimizations(activity, 257);
                    dialog.dismissSafely(activity);
                }
                return;
            }
            case 20: {
                // Home tab's premium side message: opens the upgrade screen.
                AppRalviLinActivity.launch(((View) c).getContext(), "HomeSideMessage");
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }
}
