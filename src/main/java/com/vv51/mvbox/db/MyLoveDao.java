package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

/** The songs and MVs the user loves. */
public class MyLoveDao extends SongTable {

    public MyLoveDao(SQLiteDatabase db) {
        super(db, "my_love");
    }
}
