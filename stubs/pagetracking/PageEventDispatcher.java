// Stand-in for a renamed class of an SDK's page-event tracker, named by a library-internal branch of
// the app's dispatchers (com.applovin.exoplayer2.runnables.MultiActionRunnable, default case): the
// listeners that each page event is handed to.
package pagetracking;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PageEventDispatcher {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        boolean onPageEvent(Context context, String pageName, boolean notified);
    }
}
