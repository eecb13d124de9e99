/*
 * Enables the remove button only while the activity's adapter holds at least one selected game.
 * The check is made again each time the selection changes.
 */
package app.ui.callbacks2;

import adapters.SelectableAdapter;

import android.widget.Button;

import ora.lib.gameassistant.ui.activity.RemoveGameActivity;

public final class RemoveGameButtonListener implements SelectableAdapter.OnSelectionChangedListener {
    public final RemoveGameActivity activity;
    public final Button button;

    public RemoveGameButtonListener(RemoveGameActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onSelectionChanged() {
        this.button.setEnabled(!activity.adapter.selectedGames.isEmpty());
    }
}
