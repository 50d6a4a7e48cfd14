package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The home page's last answers from the server, one JSON text per page index, shown before the fresh one arrives. */
public class HomeDataDao {

    private final SQLiteDatabase db;

    public HomeDataDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS home_data (kind INTEGER PRIMARY KEY, json TEXT)");
    }

    public boolean insert(int kind, String json) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("json", json);
        return db.insertWithOnConflict("home_data", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** The JSON kept for this kind, or null. */
    public String query(int kind) {
        try (Cursor cursor = db.query("home_data", new String[]{"json"}, "kind = ?", new String[]{String.valueOf(kind)},
                null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
