// Stand-in for a renamed class of Firebase's delegating scheduled future, named by a library-internal
// branch of the app's dispatchers (com.applovin.exoplayer2.runnables.MultiTaskRunnable case 5): its
// completer fails the future, on the served androidx concurrent-futures.
package concurrent;

import androidx.concurrent.futures.ResolvableFuture;

public final class DelegatingFuture {
    private DelegatingFuture() {
    }

    public static final class Completer {
        public final ResolvableFuture<Object> future = ResolvableFuture.create();

        public boolean setException(Throwable t) {
            return future.setException(t);
        }
    }
}
