// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): the app-start trace (s = first draw, j = class load, g = the metric being built, t = its session, d = the transport manager; d(builder) hands the metric on).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import proto.PerfMetric;
import transport.TransportManager;

public class AppStartTrace {
    /** When this class was loaded. */
    public static final Timer y = new Timer();

    public final TransportManager d = TransportManager.instance;
    public final Object e = new Object();
    public final PerfMetric.Builder g = PerfMetric.newBuilder();
    public Timer j;
    public Timer s;
    public PerfSession t;
    public long v;
    public boolean x;
    private final Timer processStart;

    public AppStartTrace(Timer processStart, PerfSession session) {
        this.processStart = processStart;
        this.t = session;
    }

    /** Class-load time, or the process start when unknown. */
    public Timer a() {
        return j != null ? j : processStart;
    }

    /** Process start time. */
    public Timer b() {
        return processStart;
    }

    public void d(PerfMetric.Builder builder) {
        d.send(builder.i(), perfmetrics.AppState.FOREGROUND_BACKGROUND);
    }
}
