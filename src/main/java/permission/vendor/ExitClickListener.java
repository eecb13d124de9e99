package permission.vendor;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/**
 * Posted after a vendor permission screen was opened: shows the guide for it over that screen.
 * kind 0 shows the guide numbered sayWhat.
 */
public final class ExitClickListener implements Runnable {
    public final Activity activity;
    public final int sayWhat;
    public final int kind;

    public ExitClickListener(Activity activity, int sayWhat, int kind) {
        this.activity = activity;
        this.sayWhat = sayWhat;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        CommonGuideDialogActivity.startGuideByIndex(sayWhat, activity);
    }
}
