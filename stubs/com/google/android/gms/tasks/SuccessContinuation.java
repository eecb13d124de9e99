package com.google.android.gms.tasks;

/** Stand-in for play-services-tasks' SuccessContinuation. */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
