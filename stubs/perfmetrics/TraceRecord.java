// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): a trace record and its builder.
package perfmetrics;

public class TraceRecord {
    public final String name;

    public TraceRecord(String name) {
        this.name = name;
    }

    public static class Builder {
        public String name;

        public Object i() {
            return new TraceRecord(name);
        }
    }
}
