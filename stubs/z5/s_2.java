// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: the transport context (backend name).
package z5;

public final class s_2 {
    public final String a;

    public s_2(String backendName) {
        this.a = backendName;
    }
}
