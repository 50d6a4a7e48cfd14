package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Song;

import java.util.List;

/** The works waiting to upload or uploaded, each a DownloadInfo keyed by its key. */
public class DBUpload extends DownloadInfoTable {

    public DBUpload(SQLiteDatabase db) {
        super(db, "upload_info");
    }

    public boolean updateUploadInfo(DownloadInfo info) {
        return update(info);
    }

    public boolean updateUploadInfos(List<DownloadInfo> infos) {
        return updateAll(infos);
    }

    public Song queryUploadSong(String key) {
        DownloadInfo info = selectOne("rowKey = ?", key);
        return info == null ? null : info.getSong();
    }
}
