package guide;

import android.app.Activity;
import android.os.Build;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/**
 * Posted after Samsung's battery screen was opened (kind 2): the guide to keep the app running in
 * the background, worded for the Galaxy S8 (SM-G950/G955) or for the other models.
 */
public final class GuideRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public GuideRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        String model = Build.MODEL == null ? "" : Build.MODEL.toUpperCase();
        boolean s8 = model.startsWith("SM-G950") || model.startsWith("SM-G955");
        CommonGuideDialogActivity.startGuideByIndex(s8 ? 80 : 81, activity);
    }
}
