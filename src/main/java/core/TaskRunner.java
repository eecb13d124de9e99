package core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the tasks a callback hands out on a fixed number of threads and gives each result back to
 * the callback with the task's index. execute() waits for all of them; start() does not.
 */
public final class TaskRunner<R> {
    public final int threadCount;
    public final Callback<R> callback;

    public TaskRunner(int threadCount, Callback<R> callback) {
        this.threadCount = Math.max(1, threadCount);
        this.callback = callback;
    }

    /** Runs all tasks and returns when every one has finished. */
    public void execute() {
        ExecutorService executor = runAll();
        executor.shutdown();
        try {
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs all tasks in the background and returns at once. */
    public void start() {
        runAll().shutdown();
    }

    private ExecutorService runAll() {
        final int count = callback.getTaskCount();
        final AtomicInteger next = new AtomicInteger();
        ExecutorService executor = Executors.newFixedThreadPool(threadCount);
        for (int t = 0; t < threadCount; t++) {
            executor.execute(() -> {
                // Each thread takes the next index until all tasks are handed out.
                int index;
                while ((index = next.getAndIncrement()) < count) {
                    R result = callback.getTask(index).compute();
                    // Tasks compute in parallel; results reach the callback one at a time.
                    synchronized (callback) {
                        callback.onTaskResult(index, result);
                    }
                }
            });
        }
        return executor;
    }

    public abstract static class Task<R> {
        public abstract R compute();
    }

    public interface Callback<R> {
        int getTaskCount();

        Task<R> getTask(int index);

        void onTaskResult(int index, R result);
    }
}
