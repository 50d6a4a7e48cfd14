/*
 * Keeps topic search history in a JsonTable, where each entry's key is its own fastjson text and
 * its time is the moment insert is called.
 */
package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;

import java.util.List;

import topicsearch.TopicSearchEntity;

/** The topic search history: each entry once (keyed by its content), the latest searched first. */
public class TopicSearchHistoryDao extends JsonTable<TopicSearchEntity> {

    public TopicSearchHistoryDao(SQLiteDatabase db) {
        super(db, "topic_search_history", TopicSearchEntity.class);
    }

    public boolean insert(TopicSearchEntity entity) {
        return put(JSON.toJSONString(entity), System.currentTimeMillis(), entity);
    }

    public boolean delete(TopicSearchEntity entity) {
        // Only an entity that serializes to the same JSON as the stored one is found.
        return remove(JSON.toJSONString(entity));
    }

    public boolean deleteAll() {
        // This must match the table name given to the constructor.
        db.delete("topic_search_history", null, null);
        return true;
    }

    public List<TopicSearchEntity> queryAll() {
        return all();
    }
}
