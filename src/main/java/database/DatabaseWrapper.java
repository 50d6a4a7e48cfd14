package database;

import android.database.sqlite.SQLiteDatabase;

/**
 * The open database that DaoBnService hands to a command operation while it runs.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase db;

    public DatabaseWrapper(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }
}
