package applockui;

import android.view.View;

import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

/** Removes the last digit of the entered PIN. */
public final class RemoveDigitClickListener implements View.OnClickListener {
    public final ConfirmLockPinActivity activity;

    public RemoveDigitClickListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.pinEditText.getText().toString();
        if (text.length() > 0) {
            activity.pinEditText.setText(text.substring(0, text.length() - 1));
        }
    }
}
