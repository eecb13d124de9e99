// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): a named counter.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    public final String c;
    public final AtomicLong d = new AtomicLong();

    public Counter(String name) {
        this.c = name;
    }
}
