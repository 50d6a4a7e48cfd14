/*
 * Keeps the small videos played in the K room as JSON rows keyed by video id text and stamped with
 * the play time. The two read methods both return the same latest rows, up to the limit.
 */
package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/** The small videos played in the K room, the latest played first, one row per video id. */
public class DBKRoomVideoPlayed extends JsonTable<SmallVideoInfo> {

    public DBKRoomVideoPlayed(SQLiteDatabase db) {
        super(db, "kroom_video_played", SmallVideoInfo.class);
    }

    /**
     * The current time is the row's stamp, so playing a video again gives it the newest stamp
     * under the same key.
     */
    public boolean replace(SmallVideoInfo video) {
        return put(String.valueOf(video.getSmartVideoId()), System.currentTimeMillis(), video);
    }

    public boolean delete(SmallVideoInfo video) {
        return remove(String.valueOf(video.getSmartVideoId()));
    }

    public boolean deleteAll() {
        db.delete("kroom_video_played", null, null);
        return true;
    }

    public List<SmallVideoInfo> queryList(int limit) {
        return latest(limit);
    }

    public List<SmallVideoInfo> queryRecent(int limit) {
        return latest(limit);
    }
}
