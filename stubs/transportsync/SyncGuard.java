// Stand-in for a renamed class of Google datatransport, named by the library-internal branches of the app's
// dispatchers: the synchronisation guard (an alias of h6.b_2).
package transportsync;

public interface SyncGuard extends h6.b_2 {
    interface CriticalWork<T> extends h6.b_2.a_2<T> {
    }
}
