/*
 * Click listener that closes the remove-game screen by finishing the activity passed to its
 * constructor.
 */
package app.ui.callbacks2;

import android.view.View;

import ora.lib.gameassistant.ui.activity.RemoveGameActivity;

public final class RemoveGameFinishListener implements View.OnClickListener {
    public final RemoveGameActivity activity;

    public RemoveGameFinishListener(RemoveGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
