// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: a clearing event-store operation.
package g6;

public interface d_2 {
    Object E();
}
