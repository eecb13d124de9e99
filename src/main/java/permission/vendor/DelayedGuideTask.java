package permission.vendor;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/**
 * Posted a moment after a vendor's settings app was opened, so the guide shows over it. kind 1:
 * Vivo float window on the lock screen; 2: MIUI auto start; 3: Vivo auto start.
 */
public final class DelayedGuideTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public DelayedGuideTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                CommonGuideDialogActivity.startGuideByIndex(66, activity);
                return;
            case 2:
                CommonGuideDialogActivity.startGuideByIndex(2, activity);
                return;
            case 3:
                CommonGuideDialogActivity.startGuideByIndex(65, activity);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
