package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

/** The songs and MVs played lately, newest first. */
public class RecentlyPlayDao extends SongTable {

    public RecentlyPlayDao(SQLiteDatabase db) {
        super(db, "recently_play");
    }
}
