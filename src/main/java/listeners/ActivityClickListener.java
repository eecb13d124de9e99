package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;

/**
 * Dispatcher for screen clicks: the case number picks the branch. Case 25 is the screenshot
 * cleaner's "clean other junk": it opens the junk scan and closes the screen.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 25:
                Activity activity = (ScreenshotMainActivity) target;
                activity.startActivity(new Intent(activity, PrepareScanJunkActivity.class));
                activity.finish();
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
