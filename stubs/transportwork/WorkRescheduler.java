// Stand-in for a renamed class of Google datatransport, named by the library-internal branches of the app's
// dispatchers: reschedules the upload of every context that has events.
package transportwork;

import transportcontext.SendContext;

public class WorkRescheduler {
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public WorkRescheduler(EventStore eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }

    public interface EventStore {
        Iterable<SendContext> activeContexts();
    }

    public interface WorkScheduler {
        void schedule(SendContext context, int attempt);
    }
}
