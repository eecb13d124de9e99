// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: storage metrics (current size and limit, in bytes).
package c6;

public final class e_2 {
    public final long a;
    public final long b;

    public e_2(long currentBytes, long maxBytes) {
        this.a = currentBytes;
        this.b = maxBytes;
    }
}
