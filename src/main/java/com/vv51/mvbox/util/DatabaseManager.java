package com.vv51.mvbox.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import appcontext.AppContextProvider;

/**
 * The city database the location picker reads: table {@code city2}, a row per province or city
 * (field2 its code, field3 its name, field4 "-1" for a province, else the code of the city's
 * province). No city list is in the tree, so the table starts empty. Opened once, shared by the
 * openers, closed when the last of them closes it.
 */
public final class DatabaseManager {

    public static final String NAME = "city.db";

    private static SQLiteDatabase database;
    private static int openCount;

    private DatabaseManager() {
    }

    /** The open database, or null when it cannot be opened. */
    public static synchronized SQLiteDatabase open() {
        if (database == null || !database.isOpen()) {
            try {
                database = AppContextProvider.getContext().openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
                database.execSQL("create table if not exists city2 (field1 text, field2 text, field3 text, field4 text)");
            } catch (SQLiteException e) {
                database = null;
                return null;
            }
            openCount = 0;
        }
        openCount++;
        return database;
    }

    public static synchronized void close() {
        if (openCount > 0 && --openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }
}
