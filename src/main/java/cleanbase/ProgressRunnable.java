package cleanbase;

import android.widget.Toast;

import clean.master.battery.antivirus.ora.R;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;

/**
 * Dispatcher posted to the UI thread: the case number picks the branch. Case 1 tells how many
 * screenshots went to the recycle bin.
 */
public final class ProgressRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public ProgressRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
                Toast.makeText(activity, activity.getResources().getQuantityString(R.plurals.toast_screenshots_moved_to_recycle_bin, value, value),
                        Toast.LENGTH_SHORT).show();
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
