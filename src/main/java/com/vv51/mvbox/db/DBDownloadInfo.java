package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.db.module.DownloadSongOrderBy;
import com.vv51.mvbox.module.DownloadInfo;

import java.util.List;

/** The songs downloaded to the device. */
public class DBDownloadInfo extends DownloadInfoTable {

    public DBDownloadInfo(SQLiteDatabase db) {
        super(db, "download_info");
    }

    public boolean insertList(List<DownloadInfo> infos) {
        return insertAll(infos);
    }

    public List<DownloadInfo> queryAll(DownloadSongOrderBy order) {
        return select(null, null, order.toOrderString());
    }

    /** Marks the song as used now (the UseTime it is sorted by). */
    public boolean updateUseSong(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("UseTime", System.currentTimeMillis());
        return update(values, "rowKey = ?", info.getKey()) > 0;
    }
}
