// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: the event-store configuration (b = maximum storage in bytes).
package g6;

public final class e_2 {
    public static final e_2 a = new e_2(10 * 1024 * 1024);

    public final long b;

    public e_2(long maxStorageBytes) {
        this.b = maxStorageBytes;
    }
}
