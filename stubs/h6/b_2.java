// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: the synchronisation guard; a_2 is a unit of work run under it.
package h6;

public interface b_2 {
    <T> T a(a_2<T> work);

    interface a_2<T> {
        T execute();
    }
}
