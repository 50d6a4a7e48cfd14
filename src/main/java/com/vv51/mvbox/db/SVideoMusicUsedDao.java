package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

import java.util.List;

/** The music used lately in short videos, the latest first, one row per song id. */
public class SVideoMusicUsedDao extends JsonTable<MusicInfo> {

    public SVideoMusicUsedDao(SQLiteDatabase db) {
        super(db, "svideo_music_used", MusicInfo.class);
    }

    public boolean insert(MusicInfo music) {
        return put(music.getSongId(), System.currentTimeMillis(), music);
    }

    public boolean delete(MusicInfo music) {
        return remove(music.getSongId());
    }

    /** Writes each music again with the durations it now holds. */
    public boolean updateUsedDuration(List<MusicInfo> musics) {
        for (MusicInfo music : musics) {
            refresh(music.getSongId(), music);
        }
        return true;
    }

    public List<MusicInfo> queryAll() {
        return all();
    }
}
