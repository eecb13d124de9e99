// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: dropped-event counts of one log source.
package c6;

import java.util.List;

public final class d_2 {
    public static final int c = 0;

    public final String a;
    public final List<c_2> b;

    public d_2(String logSource, List<c_2> dropped) {
        this.a = logSource;
        this.b = dropped;
    }
}
