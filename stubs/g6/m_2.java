// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: reads the last metrics upload time into a window that ends now.
package g6;

import android.database.Cursor;

import c6.f_2;

public final class m_2 implements n_2.a_2 {
    public final long a;

    public m_2(long now) {
        this.a = now;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        long start = cursor.moveToNext() ? cursor.getLong(0) : 0L;
        return new f_2(start, this.a);
    }
}
