package whitelist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import dao.BaseDao;
import database.AppDatabaseHelper;
import wifimodel.WifiNetwork;

/**
 * The Wi-Fi white list, table wifi_security_scan of wifi_security.db: one row per SSID.
 */
public final class WifiSecurityScanDao extends BaseDao {
    private static volatile Helper sHelper;

    public WifiSecurityScanDao(Context context) {
        super(context, helper(context));
    }

    private static Helper helper(Context context) {
        if (sHelper == null) {
            synchronized (WifiSecurityScanDao.class) {
                if (sHelper == null) {
                    sHelper = new Helper(context.getApplicationContext());
                }
            }
        }
        return sHelper;
    }

    /** The white list, newest first. */
    public final ArrayList<WifiNetwork> getAll() {
        ArrayList<WifiNetwork> networks = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("wifi_security_scan", new String[]{"SSID", "added_time", "bssid"}, null, null, null, null, "added_time DESC")) {
            while (cursor.moveToNext()) {
                networks.add(new WifiNetwork(false, cursor.getString(0), cursor.getLong(1), true, cursor.getString(2)));
            }
        }
        return networks;
    }

    /** Adds the network; false when its SSID is already there. */
    public final boolean add(WifiNetwork network) {
        ContentValues values = new ContentValues();
        values.put("SSID", network.ssid);
        values.put("added_time", network.addedTime);
        values.put("bssid", network.bssid);
        return dbHelper.getWritableDatabase().insertWithOnConflict("wifi_security_scan", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    private static final class Helper extends AppDatabaseHelper {
        Helper(Context context) {
            super(context, "wifi_security.db", 1);
        }

        @Override
        public void createTables() {
            addTable(new Table() {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS wifi_security_scan (_id INTEGER PRIMARY KEY AUTOINCREMENT, SSID TEXT NOT NULL UNIQUE, added_time INTEGER NOT NULL DEFAULT 0, bssid TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion) {
                }
            });
        }

        @Override
        public void onOpen() {
        }
    }
}
