package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.module.SingerTableInfo;

/** The singer lists kept in SingerTable (each SingerTableInfo as JSON) and when each was written. */
public class DbSingerTableIndex {

    private static final String TABLE = "singer_table_index";

    private final SQLiteDatabase db;

    public DbSingerTableIndex(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (tableKey TEXT PRIMARY KEY, time INTEGER)");
    }

    /** How many entries the index holds for this list (0 or 1). */
    public Integer query(SingerTableInfo tableInfo) {
        try (Cursor cursor = db.query(TABLE, new String[]{"COUNT(*)"}, "tableKey = ?",
                new String[]{JSON.toJSONString(tableInfo)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public boolean updateSingerTableInfo(SingerTableInfo tableInfo) {
        ContentValues values = new ContentValues();
        values.put("tableKey", JSON.toJSONString(tableInfo));
        values.put("time", System.currentTimeMillis());
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
