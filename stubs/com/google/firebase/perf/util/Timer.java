// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): a point in time (c = wall clock in µs, d = elapsed realtime in µs).
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
    public final long c;
    public final long d;

    public Timer() {
        this.c = System.currentTimeMillis() * 1000L;
        this.d = SystemClock.elapsedRealtimeNanos() / 1000L;
    }
}
