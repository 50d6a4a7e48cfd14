/*
 * Stores music search history entries as JSON per page type, with the time each was last saved,
 * and reads them back newest first. The JSON text itself is the entry's identity, both for
 * replacing and for deleting.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.List;

import musicsearch.MusicSearchHistory;

/** The short video's music search history, per page type: each entry once, the latest searched first. */
public class DBSVideoMusicSearchHistory {

    private static final String TABLE = "svideo_music_search_history";

    private final SQLiteDatabase db;

    public DBSVideoMusicSearchHistory(SQLiteDatabase db) {
        this.db = db;
        // The key is the pair (json, type), so the same entry saved from two page types makes two
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (json TEXT, type INTEGER, time INTEGER, PRIMARY KEY (json, type))");
    }

    public boolean insert(MusicSearchHistory history, int pageType) {
        ContentValues values = new ContentValues();
        values.put("json", JSON.toJSONString(history));
        values.put("type", pageType);
        values.put("time", System.currentTimeMillis());
        // Saving an entry that is already there replaces its row with a new time, which moves it
        // to the top of query's result.
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public List<MusicSearchHistory> query(int pageType) {
        List<MusicSearchHistory> rows = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"json"}, "type = ?", new String[]{String.valueOf(pageType)},
                null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                rows.add(JSON.parseObject(cursor.getString(0), MusicSearchHistory.class, Feature.SupportNonPublicField));
            }
        }
        return rows;
    }

    public boolean delete(MusicSearchHistory history) {
        // This matches on the JSON only, so the entry goes from every page type; it matches only
        // if serializing gives the same text as when it was saved.
        return db.delete(TABLE, "json = ?", new String[]{JSON.toJSONString(history)}) > 0;
    }

    /** Clears the whole history. */
    public boolean deleteAll() {
        db.delete(TABLE, null, null);
        return true;
    }
}
