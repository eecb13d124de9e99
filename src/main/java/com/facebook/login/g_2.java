package com.facebook.login;

import android.content.DialogInterface;

import ora.lib.main.ui.activity.SuggestOneSaleActivity;

/**
 * The app's dialog-button dispatcher (not Facebook's); the case number picks the branch and c is
 * the object it works on. Case 2: the one-off sale's "give up" closes the sale screen.
 */
public final class g_2 implements DialogInterface.OnClickListener {
    public final Object c;
    public final int d;

    public g_2(Object owner, int caseNumber) {
        this.c = owner;
        this.d = caseNumber;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (d) {
            case 2:
                ((SuggestOneSaleActivity.ExitOfferDialogFragment) c).finishHostActivity();
                return;
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }
}
