package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;

import downloadrange.DownloadRange;

/**
 * The byte ranges of downloads (for resuming), each once, keyed by its JSON. DownloadRange holds
 * no fields yet (no file path, offsets or sizes), so a range can't be found by its file and no
 * size is known.
 */
public class DBDownloadRange extends JsonTable<DownloadRange> {

    public DBDownloadRange(SQLiteDatabase db) {
        super(db, "download_range", DownloadRange.class);
    }

    public boolean insert(DownloadRange range) {
        return put(JSON.toJSONString(range), System.currentTimeMillis(), range);
    }

    public boolean update(DownloadRange range) {
        return refresh(JSON.toJSONString(range), range);
    }

    /** Deletes the ranges of the file; none carries its file path yet, so none is found. */
    public boolean delete(String filePath) {
        return false;
    }

    /** The bytes downloaded of the range: none is recorded in DownloadRange yet. */
    public Long queryDownloadedSize(DownloadRange range) {
        return 0L;
    }
}
