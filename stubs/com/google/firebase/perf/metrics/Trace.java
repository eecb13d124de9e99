// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): a custom trace (f = name, m/n = start/end, g = counters, j_3 = subtraces, i = sessions).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {
    public final String f;
    public Timer m;
    public Timer n;
    public final Map<String, Counter> g = new ConcurrentHashMap<>();
    public final List<Trace> j_3 = new ArrayList<>();
    public final List<PerfSession> i = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    public Trace(String name) {
        this.f = name;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
