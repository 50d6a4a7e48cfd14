package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.vpian.bean.ArticleDraftEntity;

import java.util.List;

/**
 * The article drafts of the app's older draft table, read to carry them over: one row per draft
 * path, a the user id (as VPianMainDao). Nothing in the tree writes it.
 */
public class OldVPianTable extends SerialTable<ArticleDraftEntity> {

    public OldVPianTable(SQLiteDatabase db) {
        super(db, "vpian_old");
    }

    public List<ArticleDraftEntity> queryAll() {
        return select(null, null, "time DESC");
    }

    public ArticleDraftEntity queryByPath(String draftPath, long userId) {
        return selectOne("rowKey = ? AND a = ?", draftPath, String.valueOf(userId));
    }

    /** The drafts of the user (their paths among them). */
    public List<ArticleDraftEntity> queryPaths(long userId) {
        return select("a = ?", new String[]{String.valueOf(userId)}, "time DESC");
    }
}
