// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: the work scheduler's upload step (d = event store, a = scheduler).
package e6;

import g6.n_2;

public final class b_2 {
    public final c_2 a;
    public final n_2 d;

    public b_2(c_2 scheduler, n_2 eventStore) {
        this.a = scheduler;
        this.d = eventStore;
    }
}
