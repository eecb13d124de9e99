package common;

import android.os.AsyncTask;

/**
 * Runs the app's AsyncTasks in parallel on the shared thread pool instead of the serial default.
 */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
