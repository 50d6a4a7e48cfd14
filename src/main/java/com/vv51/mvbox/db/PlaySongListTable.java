package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.Song;

import java.util.List;

/** The songs of the play list, in the order they were added. */
public class PlaySongListTable extends SongTable {

    public PlaySongListTable(SQLiteDatabase db) {
        super(db, "play_song_list");
    }

    @Override
    public List<Song> queryAll() {
        return select(null, null, "rowid");
    }

    public boolean deleteAll() {
        remove(null);
        return true;
    }
}
