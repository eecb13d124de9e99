// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): a trace metric (name, start, duration, counters, subtraces, attributes, sessions) and its builder.
package proto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PerfMetric extends com.google.protobuf.s_2 {
    public String name;
    public long startTime;
    public long duration;
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final List<PerfMetric> subtraces = new ArrayList<>();
    public final Map<String, String> attributes = new HashMap<>();
    public final List<PerfSessionProto> sessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Map<String, String> getMutableAttributes(PerfMetric metric) {
        return metric.attributes;
    }

    public static void addPerfSession(PerfMetric metric, PerfSessionProto session) {
        metric.sessions.add(session);
    }

    public static void addAllPerfSessions(PerfMetric metric, List<PerfSessionProto> sessions) {
        metric.sessions.addAll(sessions);
    }

    public static final class Builder {
        public PerfMetric d = new PerfMetric();

        public void k() {
        }

        public Builder setName(String name) {
            d.name = name;
            return this;
        }

        public Builder setStartTime(long startTime) {
            d.startTime = startTime;
            return this;
        }

        public Builder setDuration(long duration) {
            d.duration = duration;
            return this;
        }

        public Builder putCounter(long value, String name) {
            d.counters.put(name, value);
            return this;
        }

        public Builder addSubtrace(PerfMetric subtrace) {
            d.subtraces.add(subtrace);
            return this;
        }

        public PerfMetric i() {
            return d;
        }
    }
}
