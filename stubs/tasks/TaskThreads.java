package tasks;

/** Stand-in for Play Core's task executors. */
public final class TaskThreads {
    public static final MainThreadExecutor MAIN = new MainThreadExecutor();

    private TaskThreads() {
    }
}
