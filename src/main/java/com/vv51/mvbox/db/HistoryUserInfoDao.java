package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.HistoryUserInfo;

import java.util.List;

/** The users looked at lately: each once (keyed by its content), the latest first. */
public class HistoryUserInfoDao extends JsonTable<HistoryUserInfo> {

    public HistoryUserInfoDao(SQLiteDatabase db) {
        super(db, "history_user_info", HistoryUserInfo.class);
    }

    public boolean insert(HistoryUserInfo user) {
        return put(JSON.toJSONString(user), System.currentTimeMillis(), user);
    }

    public boolean delete(HistoryUserInfo user) {
        return remove(JSON.toJSONString(user));
    }

    /** The latest size users. */
    public List<HistoryUserInfo> query(int size) {
        return latest(size);
    }
}
