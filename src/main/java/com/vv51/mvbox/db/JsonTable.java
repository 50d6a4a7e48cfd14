package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of the main database whose rows are plain objects: a unique key, the time it was
 * written and the object as JSON. The table is created when the wrapper is built.
 */
abstract class JsonTable<T> {

    protected final SQLiteDatabase db;
    private final String table;
    private final Class<T> type;

    JsonTable(SQLiteDatabase db, String table, Class<T> type) {
        this.db = db;
        this.table = table;
        this.type = type;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (rowKey TEXT PRIMARY KEY, time INTEGER, json TEXT)");
    }

    protected boolean put(String key, long time, T row) {
        ContentValues values = new ContentValues();
        values.put("rowKey", key);
        values.put("time", time);
        values.put("json", JSON.toJSONString(row));
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** Writes the object again for a key already there; gives whether one was. */
    protected boolean refresh(String key, T row) {
        ContentValues values = new ContentValues();
        values.put("json", JSON.toJSONString(row));
        return db.update(table, values, "rowKey = ?", new String[]{key}) > 0;
    }

    protected boolean remove(String key) {
        return db.delete(table, "rowKey = ?", new String[]{key}) > 0;
    }

    /** All rows, the latest written first. */
    protected List<T> all() {
        return latest(null);
    }

    /** The latest written rows, at most limit of them (all when limit is null). */
    protected List<T> latest(Integer limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"json"}, null, null, null, null, "time DESC",
                limit == null ? null : String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                rows.add(JSON.parseObject(cursor.getString(0), type, Feature.SupportNonPublicField));
            }
        }
        return rows;
    }
}
