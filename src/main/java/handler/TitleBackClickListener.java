package handler;

import android.app.Activity;
import android.view.View;

/**
 * Dispatcher for title bar back buttons: the case number picks the branch. Case 1 closes the
 * similar photos screen.
 */
public final class TitleBackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TitleBackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((Activity) target).finish();
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
