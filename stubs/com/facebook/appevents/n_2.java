// Stand-in for an obfuscated class of the Facebook SDK (facebook-core app events), named by the
// library-internal branches of the app's dispatchers: the app-events logger; with no SDK backend an event is written to the log only.
package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class n_2 {
    private static ScheduledExecutorService executor;
    public static final Object c = new Object();

    public static synchronized Executor b() {
        return executor;
    }

    public void f(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", "Event " + eventName + ": " + parameters);
    }

    public static final class a_2 {
        private a_2() {
        }

        public static synchronized void d() {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
        }

        public static m_2 b() {
            return m_2.AUTO;
        }
    }
}
