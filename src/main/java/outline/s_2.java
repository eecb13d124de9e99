package outline;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The app's small device helpers.
 */
public final class s_2 {
    private s_2() {
    }

    /** The screen's full resolution, as "1080 x 2340". */
    public static String getScreenResolutionText(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels + " x " + metrics.heightPixels;
    }

    /** Runs the task on the main thread: at once when called there, else posted to it. */
    public static void runOnMainThread(Runnable task) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            task.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
        }
    }

    /** True on a Samsung device. */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }
}
