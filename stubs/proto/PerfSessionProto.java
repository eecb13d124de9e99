// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): a session as a proto message.
package proto;

public final class PerfSessionProto extends com.google.protobuf.s_2 {
    public final String sessionId;

    public PerfSessionProto(String sessionId) {
        this.sessionId = sessionId;
    }
}
