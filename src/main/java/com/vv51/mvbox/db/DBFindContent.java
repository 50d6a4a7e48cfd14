package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.TopicContentBean;

import java.util.List;

/** The find page's topic contents kept on this device, each once (keyed by its content), the latest first. */
public class DBFindContent extends JsonTable<TopicContentBean> {

    public DBFindContent(SQLiteDatabase db) {
        super(db, "find_content", TopicContentBean.class);
    }

    public boolean insert(TopicContentBean content) {
        return put(JSON.toJSONString(content), System.currentTimeMillis(), content);
    }

    public List<TopicContentBean> queryAll() {
        return all();
    }

    /** Clears the table. */
    public boolean deleteAll() {
        db.delete("find_content", null, null);
        return true;
    }
}
