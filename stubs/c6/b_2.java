// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: global metrics (the storage metrics).
package c6;

public final class b_2 {
    public final e_2 a;

    public b_2(e_2 storage) {
        this.a = storage;
    }
}
