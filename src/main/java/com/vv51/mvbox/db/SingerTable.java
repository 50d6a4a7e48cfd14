/*
 * Keeps each singer list's singers as JSON rows in a two-column SQLite table, keyed by the list
 * info serialized with fastjson, so a reader must pass an info that serializes to the same text as
 * the writer's. updateSingerInfos swaps a list's rows in one transaction, and queryAll returns
 * them by rowid.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.module.SingerTableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The singers of each singer list (keyed by the list's SingerTableInfo as JSON), each as JSON, in
 * the order they were written.
 */
public class SingerTable {

    private static final String TABLE = "singer";

    private final SQLiteDatabase db;

    public SingerTable(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (tableKey TEXT, json TEXT)");
    }

    public List<SingerInfo> queryAll(SingerTableInfo tableInfo) {
        List<SingerInfo> singers = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"json"}, "tableKey = ?",
                new String[]{JSON.toJSONString(tableInfo)}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // SupportNonPublicField lets fastjson also fill fields of SingerInfo that are not
                // public.
                singers.add(JSON.parseObject(cursor.getString(0), SingerInfo.class, Feature.SupportNonPublicField));
            }
        }
        return singers;
    }

    /** Replaces the list's singers with these. */
    public boolean updateSingerInfos(SingerTableInfo tableInfo, List<SingerInfo> singers) {
        String tableKey = JSON.toJSONString(tableInfo);
        db.beginTransaction();
        try {
            db.delete(TABLE, "tableKey = ?", new String[]{tableKey});
            for (SingerInfo singer : singers) {
                ContentValues values = new ContentValues();
                values.put("tableKey", tableKey);
                values.put("json", JSON.toJSONString(singer));
                if (db.insert(TABLE, null, values) == -1) {
                    // Returning before setTransactionSuccessful makes endTransaction roll back, so
                    // the delete is undone and the old rows stay.
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
