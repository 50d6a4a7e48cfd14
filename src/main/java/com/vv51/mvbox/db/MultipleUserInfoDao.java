package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.repository.entities.MultipleUserInfo;

import java.util.List;

/** The accounts logged in on this device (to switch between them), the last logged in first. */
public class MultipleUserInfoDao extends JsonTable<MultipleUserInfo> {

    public MultipleUserInfoDao(SQLiteDatabase db) {
        super(db, "multiple_user_info", MultipleUserInfo.class);
    }

    public boolean insert(MultipleUserInfo info) {
        return put(info.getUserID(), info.getLoginTime(), info);
    }

    public boolean update(MultipleUserInfo info) {
        return refresh(info.getUserID(), info);
    }

    /** Writes the account again with its login time, which orders the list. */
    public boolean updateLoginTime(MultipleUserInfo info) {
        return put(info.getUserID(), info.getLoginTime(), info);
    }

    public boolean delete(MultipleUserInfo info) {
        return remove(info.getUserID());
    }

    public List<MultipleUserInfo> queryAll() {
        return all();
    }
}
