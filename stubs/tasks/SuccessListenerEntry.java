package tasks;

import java.util.concurrent.Executor;

/** Stand-in for Play Core's queued success listener: the listener and the executor it runs on. */
public final class SuccessListenerEntry {
    public final Executor executor;
    @SuppressWarnings("rawtypes")
    public final OnSuccessListener listener;

    public SuccessListenerEntry(Executor executor, OnSuccessListener<?> listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
