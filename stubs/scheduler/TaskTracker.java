// Stand-in for a renamed class of an SDK's internal task scheduler, named by a library-internal branch
// of the app's dispatchers (com.applovin.exoplayer2.b.d0_2 case 5): the tasks still pending, each
// holding the entry whose target runs.
package scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskTracker {
    public volatile boolean isReleased;
    public final List<PendingTask> pendingTasks = new CopyOnWriteArrayList<>();

    public static final class PendingTask {
        public Entry entry;
    }

    public static final class Entry {
        public Object target;
    }
}
