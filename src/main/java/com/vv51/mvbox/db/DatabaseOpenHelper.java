package com.vv51.mvbox.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's small local store of flags (the social tab's among them), and its main SQLite database,
 * shared by every table of DBReaderImpl and DBWriterImpl; each table creates itself on first use.
 */
public final class DatabaseOpenHelper {

    private static SQLiteOpenHelper helper;

    private DatabaseOpenHelper() {
    }

    public static SharedPreferences from(Context context) {
        return context.getSharedPreferences("vvmusic_local", Context.MODE_PRIVATE);
    }

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "vvmusic.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
