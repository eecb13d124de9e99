/*
 * On click, passes the adapter's selected games to the activity's presenter for removal. The
 * selection is read at click time, not when the listener is created.
 */
package app.ui.callbacks2;

import android.view.View;

import ora.lib.gameassistant.ui.activity.RemoveGameActivity;

public final class RemoveGameConfirmListener implements View.OnClickListener {
    public final RemoveGameActivity activity;

    public RemoveGameConfirmListener(RemoveGameActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().removeGames(this.activity.adapter.selectedGames);
    }
}
