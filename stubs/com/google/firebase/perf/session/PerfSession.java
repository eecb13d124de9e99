// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): a perf session and its proto form.
package com.google.firebase.perf.session;

import java.util.List;

import proto.PerfSessionProto;

public class PerfSession {
    public final String a;

    public PerfSession(String sessionId) {
        this.a = sessionId;
    }


    public PerfSessionProto c() {
        return new PerfSessionProto(a);
    }

    /** The sessions as protos; null for an empty list. */
    public static PerfSessionProto[] d(List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        PerfSessionProto[] protos = new PerfSessionProto[sessions.size()];
        for (int i = 0; i < protos.length; i++) {
            protos[i] = sessions.get(i).c();
        }
        return protos;
    }
}
