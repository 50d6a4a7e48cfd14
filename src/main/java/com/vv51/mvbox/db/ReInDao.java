package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.Song;

import java.util.List;

/** The songs of the re-sing list, kept as the server last gave them. */
public class ReInDao extends SongTable {

    public ReInDao(SQLiteDatabase db) {
        super(db, "re_in");
    }

    /** Puts the new list in place of the old one. */
    public void insertAll(List<Song> songs) {
        remove(null);
        insertAll(songs, true);
    }
}
