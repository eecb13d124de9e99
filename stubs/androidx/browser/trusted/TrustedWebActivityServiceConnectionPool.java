// Stand-in for androidx.browser's TrustedWebActivityServiceConnectionPool (androidx.browser is not
// in the build). Only the dispatcher branch androidx.browser.trusted.h_2 case 0, a copy of one of
// the pool's own callbacks that nothing in the app starts, names it.
package androidx.browser.trusted;

import android.net.Uri;

public class TrustedWebActivityServiceConnectionPool {

    public static void a(TrustedWebActivityServiceConnectionPool pool, Uri uri) {
    }
}
