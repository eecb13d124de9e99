// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: an event to send.
package z5;

public final class n_2 {
    public final String a;
    public final byte[] b;

    public n_2(String transportName, byte[] payload) {
        this.a = transportName;
        this.b = payload;
    }
}
