package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The ranking pages' last answers from the server, one JSON text per ranking type. */
public class RankingDataDao {

    private final SQLiteDatabase db;

    public RankingDataDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS ranking_data (kind INTEGER PRIMARY KEY, json TEXT)");
    }

    public boolean insert(int kind, String json) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("json", json);
        return db.insertWithOnConflict("ranking_data", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** The JSON kept for this kind, or null. */
    public String query(int kind) {
        try (Cursor cursor = db.query("ranking_data", new String[]{"json"}, "kind = ?", new String[]{String.valueOf(kind)},
                null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
