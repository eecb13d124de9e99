package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's SQLite databases. A subclass registers its tables in createTables, which the
 * constructor calls; each table then creates and upgrades itself with the database.
 */
public abstract class AppDatabaseHelper extends SQLiteOpenHelper {

    /** One table of the database: creates itself and upgrades from an older version. */
    public abstract static class Table {
        public abstract void onCreate(SQLiteDatabase db);

        public abstract void onUpgrade(SQLiteDatabase db, int oldVersion);
    }

    private final List<Table> tables = new ArrayList<>();

    public AppDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        createTables();
    }

    /** Registers the tables with addTable. */
    public abstract void createTables();

    /** Called each time the database is opened. */
    public abstract void onOpen();

    public final void addTable(Table table) {
        tables.add(table);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        for (Table table : tables) {
            table.onCreate(db);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Table table : tables) {
            table.onUpgrade(db, oldVersion);
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        onOpen();
    }
}
