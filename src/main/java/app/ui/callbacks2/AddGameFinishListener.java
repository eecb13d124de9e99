/*
 * Click listener that closes the add-game screen by finishing the activity given to it. The
 * activity is held for as long as the listener lives.
 */
package app.ui.callbacks2;

import android.view.View;

import ora.lib.gameassistant.ui.activity.AddGameActivity;

public final class AddGameFinishListener implements View.OnClickListener {
    public final AddGameActivity activity;

    public AddGameFinishListener(AddGameActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
