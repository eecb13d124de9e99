// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: the SQLite event store.
package g6;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.function.Supplier;

import z5.s_2;

public class n_2 implements c_2, d_2 {
    /** Clock in ms. */
    public final b_2 d;
    /** Package name of the app, as the metrics' namespace. */
    public final Supplier<String> g;

    private final SQLiteOpenHelper helper;

    public n_2(SQLiteOpenHelper helper, b_2 clock, Supplier<String> packageName) {
        this.helper = helper;
        this.d = clock;
        this.g = packageName;
    }

    public static Object A(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public SQLiteDatabase u() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS events (backend_name TEXT, transport_name TEXT, payload BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER)");
        return db;
    }

    /** Page count of the database. */
    public long v() {
        return u().compileStatement("PRAGMA page_count").simpleQueryForLong();
    }

    /** Persists an event for the given context. */
    public void S(s_2 context, z5.n_2 event) {
        ContentValues values = new ContentValues();
        values.put("backend_name", context.a);
        values.put("transport_name", event.a);
        values.put("payload", event.b);
        u().insert("events", null, values);
    }

    /** Number of events stored. */
    @Override
    public Object t() {
        return A(u().rawQuery("SELECT COUNT(*) FROM events", new String[0]), c -> ((Cursor) c).moveToFirst() ? ((Cursor) c).getLong(0) : 0L);
    }

    /** Deletes every stored event. */
    @Override
    public Object E() {
        return u().delete("events", null, null);
    }

    public interface a_2 {
        Object apply(Object obj);
    }

    public interface b_2 {
        long a();
    }
}
