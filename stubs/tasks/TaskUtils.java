// Stand-in for a renamed class of Firebase (its task helpers), named by a library-internal branch
// of app.ads.CallbackDispatcher: the executor that task continuations run on.
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskUtils() {
    }
}
