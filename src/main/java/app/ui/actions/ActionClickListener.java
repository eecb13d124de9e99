package app.ui.actions;

import android.view.View;

import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

/**
 * Click dispatcher: kind picks the branch and the type the target must have.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 22:
                // Speed test title back: leave like the back key (asks first while testing).
                ((NetworkSpeedTestMainActivity) target).onBackPressed();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
