// Stand-in for a renamed class of an SDK's internal future helper, named by a library-internal branch
// of the app's dispatchers (com.applovin.exoplayer2.m.q_2 case 7): a completer that settles its task,
// on the served androidx concurrent-futures.
package tasks;

import androidx.concurrent.futures.ResolvableFuture;

public final class SettableTask {
    private SettableTask() {
    }

    public interface Completer {
    }

    public static final class CompleterImpl implements Completer {
        public final ResolvableFuture<Object> task = ResolvableFuture.create();
    }
}
