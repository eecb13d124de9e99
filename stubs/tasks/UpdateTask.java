package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for Play Core's Task (renamed UpdateTask): a result and the queue of listeners waiting
 * for it. notifyListeners hands the result to every queued listener once the task is complete.
 */
public final class UpdateTask<ResultT> {
    public final Queue<SuccessListenerEntry> listenerQueue = new ArrayDeque<>();
    private boolean complete;
    private ResultT result;

    public void setResult(ResultT value) {
        synchronized (listenerQueue) {
            result = value;
            complete = true;
        }
        notifyListeners();
    }

    @SuppressWarnings("unchecked")
    public void notifyListeners() {
        while (true) {
            SuccessListenerEntry entry;
            synchronized (listenerQueue) {
                if (!complete || listenerQueue.isEmpty()) {
                    return;
                }
                entry = listenerQueue.poll();
            }
            ResultT value = result;
            entry.executor.execute(() -> entry.listener.onSuccess(value));
        }
    }
}
