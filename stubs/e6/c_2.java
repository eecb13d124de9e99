// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: the work scheduler.
package e6;

import z5.s_2;

public interface c_2 {
    void a(s_2 context, int attempt);
}
