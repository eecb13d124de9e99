// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): the session manager; it keeps the current session.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public PerfSession perfSession;

    /** Makes the session current for the manager. */
    public static void b(SessionManager manager, Context context, PerfSession session) {
        if (manager != null) {
            manager.perfSession = session;
        }
    }
}
