package kotlin.jvm.internal;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The app's small device helpers, despite the package (not Kotlin's own).
 */
public final class s_2 {
    private s_2() {
    }

    /** The screen's full resolution, as "1080 x 2340". */
    public static String p(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels + " x " + metrics.heightPixels;
    }
}
