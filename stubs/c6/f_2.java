// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: a time window (start and end, in ms).
package c6;

public final class f_2 {
    public final long a;
    public final long b;

    public f_2(long start, long end) {
        this.a = start;
        this.b = end;
    }
}
