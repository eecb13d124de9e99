// Stand-in for an obfuscated class of the Facebook SDK (facebook-core app events), named by the
// library-internal branches of the app's dispatchers: the event queue (c = pending events by app, d = its scheduler, e = the scheduled flush, f = the flush task).
package com.facebook.appevents;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class j_2 {
    public static final String a = "com.facebook.appevents.AppEventQueue";
    public static final int b = 100;
    public static final Store c = new Store();
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> e;
    public static final Runnable f = () -> {
        e = null;
        d(q_2.TIMER);
    };

    private j_2() {
    }

    /** Flushes the pending events; with no server to send to they are logged and dropped. */
    public static void d(q_2 reason) {
        int count = c.clear();
        Log.d(a, "Flushing " + count + " events (" + reason + ")");
    }

    public static final class Store {
        private final Map<a_2, Pending> pending = new HashMap<>();

        public synchronized Pending d(a_2 app) {
            Pending list = pending.get(app);
            if (list == null) {
                list = new Pending();
                pending.put(app, list);
            }
            return list;
        }

        public synchronized int c() {
            int count = 0;
            for (Pending list : pending.values()) {
                count += list.events.size();
            }
            return count;
        }

        synchronized int clear() {
            int count = c();
            pending.clear();
            return count;
        }
    }

    public static final class Pending {
        final List<d_2> events = new ArrayList<>();

        public synchronized void a(d_2 event) {
            events.add(event);
        }
    }
}
