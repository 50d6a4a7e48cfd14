/*
 * Keeps a searchable list of singers in singer_search. updateSingerInfos swaps in a whole new set
 * inside a transaction, and search matches a keyword substring against three text columns and
 * parses each hit's JSON into a SingerInfo.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.vv51.mvbox.module.SingerInfo;

import java.util.ArrayList;
import java.util.List;

/** The singers searched by keyword: name, pinyin and pinyin initials, with the singer as JSON. */
public class SingerSearchTable {

    private static final String TABLE = "singer_search";

    private final SQLiteDatabase db;

    public SingerSearchTable(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (name TEXT, pinYin TEXT, pinYinInitial TEXT, json TEXT)");
    }

    /** The singers whose name, pinyin or initials hold the keywords. */
    public List<SingerInfo> search(String keywords) {
        // Wrapping the keywords in % makes this a substring match. A % or _ inside the keywords
        // acts as a wildcard, and SQLite's LIKE ignores ASCII case by default.
        String like = "%" + keywords + "%";
        List<SingerInfo> singers = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"json"}, "name LIKE ? OR pinYin LIKE ? OR pinYinInitial LIKE ?",
                new String[]{like, like, like}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                singers.add(JSON.parseObject(cursor.getString(0), SingerInfo.class, Feature.SupportNonPublicField));
            }
        }
        return singers;
    }

    /** Replaces the searchable singers with these. */
    public boolean updateSingerInfos(List<SingerInfo> singers) {
        // An empty list commits a cleared table and gives true.
        db.beginTransaction();
        try {
            // Clearing and inserting share the transaction: if an insert fails, returning before
            // setTransactionSuccessful rolls back the delete too, so the old singers stay.
            db.delete(TABLE, null, null);
            for (SingerInfo singer : singers) {
                ContentValues values = new ContentValues();
                values.put("name", singer.getName());
                values.put("pinYin", singer.getPinYin());
                values.put("pinYinInitial", singer.getPinYinInitial());
                values.put("json", JSON.toJSONString(singer));
                if (db.insert(TABLE, null, values) == -1) {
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
