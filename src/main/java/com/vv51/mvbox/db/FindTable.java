/*
 * Reads the find page's entries of one type from the find_item table, creating the table on
 * construction if it is missing, and parses each row's JSON text back into a FindItem.
 */
package com.vv51.mvbox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.vv51.mvbox.module.FindItem;

import java.util.ArrayList;
import java.util.List;

/** The find page's entries kept on this device, per type (as JSON), in the order they were written. */
public class FindTable {

    private static final String TABLE = "find_item";

    private final SQLiteDatabase db;

    public FindTable(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (type INTEGER, json TEXT)");
    }

    public List<FindItem> queryAll(int type) {
        List<FindItem> items = new ArrayList<>();
        // A type with no rows gives an empty list. SupportNonPublicField lets fastjson fill
        // FindItem fields that are not public.
        try (Cursor cursor = db.query(TABLE, new String[]{"json"}, "type = ?", new String[]{String.valueOf(type)},
                null, null, "rowid")) {
            while (cursor.moveToNext()) {
                items.add(JSON.parseObject(cursor.getString(0), FindItem.class, Feature.SupportNonPublicField));
            }
        }
        return items;
    }
}
