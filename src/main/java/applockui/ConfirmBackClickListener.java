package applockui;

import android.view.View;

/** The confirm screens' title-bar back: the same as the back key. */
public final class ConfirmBackClickListener implements View.OnClickListener {
    public final BaseConfirmLockActivity activity;

    public ConfirmBackClickListener(BaseConfirmLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
