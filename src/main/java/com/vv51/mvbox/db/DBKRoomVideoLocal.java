package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/** The K room's small videos kept on this device, in the order last given, one row per video id. */
public class DBKRoomVideoLocal extends JsonTable<SmallVideoInfo> {

    public DBKRoomVideoLocal(SQLiteDatabase db) {
        super(db, "kroom_video_local", SmallVideoInfo.class);
    }

    /** Puts the list in place of the one kept. */
    public void replaceAll(List<SmallVideoInfo> list) {
        deleteAll();
        long now = System.currentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            put(String.valueOf(list.get(i).getSmartVideoId()), now - i, list.get(i));
        }
    }

    public boolean delete(SmallVideoInfo video) {
        return remove(String.valueOf(video.getSmartVideoId()));
    }

    /** Clears the table. */
    public boolean deleteAll() {
        db.delete("kroom_video_local", null, null);
        return true;
    }

    public List<SmallVideoInfo> queryList(int limit) {
        return latest(limit);
    }

    public List<SmallVideoInfo> queryLatest(int limit) {
        return latest(limit);
    }
}
