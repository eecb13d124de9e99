// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: a read-only event-store operation.
package g6;

public interface c_2 {
    Object t();
}
