package tasks;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Runs a task posted for a screen only while that screen is still alive; the screen is held
 * weakly so the pending post does not keep it. The case number picks the screen type.
 */
public final class WeakRefRunnable implements Runnable {
    public final int type;
    public final WeakReference<?> ref;
    public final Runnable task;

    public WeakRefRunnable(int type, WeakReference<?> ref, Runnable task) {
        this.type = type;
        this.ref = ref;
        this.task = task;
    }

    @Override
    public void run() {
        switch (type) {
            case 14: {
                // Wi-Fi check screen.
                Activity activity = (Activity) ref.get();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    task.run();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
