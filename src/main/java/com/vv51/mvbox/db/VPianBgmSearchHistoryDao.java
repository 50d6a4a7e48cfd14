/*
 * Keeps V-pian background-music search history in a JsonTable, keyed by each entity's fastjson
 * text and timed by the moment insert is called.
 */
package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;

import java.util.List;

import bgmsearch.BgmSearchHistoryEntity;

/** The V-pian background music search history: each entry once (keyed by its content), the latest searched first. */
public class VPianBgmSearchHistoryDao extends JsonTable<BgmSearchHistoryEntity> {

    public VPianBgmSearchHistoryDao(SQLiteDatabase db) {
        super(db, "vpian_bgm_search_history", BgmSearchHistoryEntity.class);
    }

    public boolean insert(BgmSearchHistoryEntity entity) {
        return put(JSON.toJSONString(entity), System.currentTimeMillis(), entity);
    }

    public boolean delete(BgmSearchHistoryEntity entity) {
        // Deletion finds the row only when the entity serializes to the same JSON as it did when
        // inserted.
        return remove(JSON.toJSONString(entity));
    }

    public boolean deleteAll() {
        // Must match the constructor's table name; gives true even when nothing was deleted.
        db.delete("vpian_bgm_search_history", null, null);
        return true;
    }

    public List<BgmSearchHistoryEntity> queryAll() {
        return all();
    }
}
