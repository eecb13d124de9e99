/*
 * Converts a performance Trace into a PerfMetric message, copying its name, start time, duration,
 * counters, attributes and sessions. Subtraces are converted recursively with new converters, so
 * nested traces become nested subtrace metrics.
 */
package app.perf.dispatch;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import proto.PerfMetric;
import proto.PerfSessionProto;

public final class TraceMetricConverter {
    public final Trace trace;

    public TraceMetricConverter(@NonNull Trace trace) {
        this.trace = trace;
    }

    /**
     * The duration is n.d minus m.d; for example, a start d of 200 and an end d of 950 give 750.
     */
    public final PerfMetric buildMetric() {
        PerfMetric.Builder builder = PerfMetric.newBuilder();
        builder.setName(this.trace.f);
        builder.setStartTime(this.trace.m.c);
        Trace currentTrace = this.trace;
        Timer startTimer = currentTrace.m;
        Timer endTimer = currentTrace.n;
        startTimer.getClass();
        builder.setDuration(endTimer.d - startTimer.d);
        // Each counter's current value is read through d.get() when this method runs.
        for (Counter counter : this.trace.g.values()) {
            String counterName = counter.c;
            builder.putCounter(counter.d.get(), counterName);
        }
        List<Trace> subtraces = this.trace.j_3;
        if (!subtraces.isEmpty()) {
            // Each subtrace is converted with its own converter and added in list order.
            for (Trace subtrace : subtraces) {
                builder.addSubtrace(new TraceMetricConverter(subtrace).buildMetric());
            }
        }
        Map<String, String> attributes = this.trace.getAttributes();
        builder.k();
        // All trace attributes are merged into the message's mutable attribute map.
        PerfMetric.getMutableAttributes(builder.d).putAll(attributes);
        Trace sessionTrace = this.trace;
        List sessions;
        // Copy the non-null sessions while holding the trace's session list lock.
        synchronized (sessionTrace.i) {
            ArrayList nonNullSessions = new ArrayList();
            for (PerfSession session : sessionTrace.i) {
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions);
        }
        // PerfSession.d converts the filtered list; a null result adds no sessions.
        PerfSessionProto[] sessionProtos = PerfSession.d(sessions);
        if (sessionProtos != null) {
            List sessionProtoList = Arrays.asList(sessionProtos);
            builder.k();
            PerfMetric.addAllPerfSessions(builder.d, sessionProtoList);
        }
        return builder.i();
    }
}
