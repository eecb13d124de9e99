/*
 * When the filter popup closes, turns its arrow back to 0 degrees and then hands control back to
 * the scan activity through a delayed task.
 */
package listener;

import android.view.View;
import android.widget.PopupWindow;

import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;

import tasks.DelayedTask;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ScanElviFenActivity activity;
    /**
     * This value is passed unchanged to DelayedTask.
     */
    public final int mode;
    public final View anchor;

    public PopupDismissListener(ScanElviFenActivity activity, View anchor, int mode) {
        this.activity = activity;
        this.anchor = anchor;
        this.mode = mode;
    }

    @Override
    public final void onDismiss() {
        ScanElviFenActivity activity = this.activity;
        // Rotate the anchor back, then run the follow-up once the rotation has finished.
        anchor.animate().rotation(0.0f).setDuration(300L).start();
        // The 300 ms post delay equals the rotation duration; changing one without the other makes
        // the task run mid-rotation or after a gap.
        anchor.postDelayed(new DelayedTask(activity, mode, 1), 300L);
    }
}
