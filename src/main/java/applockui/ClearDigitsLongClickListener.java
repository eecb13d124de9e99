package applockui;

import android.view.View;

import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

/** A long press on delete clears the whole entry. */
public final class ClearDigitsLongClickListener implements View.OnLongClickListener {
    public final ConfirmLockPinActivity activity;

    public ClearDigitsLongClickListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.pinEditText.setText("");
        return true;
    }
}
