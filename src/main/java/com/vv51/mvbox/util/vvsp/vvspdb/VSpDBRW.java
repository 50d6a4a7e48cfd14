/*
 * Keeps each named store as one row of the vsp table, with its entries serialized as one JSON
 * object, and answers as both reader and writer from a single instance. Every read rebuilds the
 * whole map through loadInfoSync, and writes replace or delete whole rows. The async methods wrap
 * sync work in Observable.fromCallable, so nothing runs until subscription and database errors
 * reach onError.
 */
package com.vv51.mvbox.util.vvsp.vvspdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vv51.mvbox.util.vvsp.SpConfig;
import com.vv51.mvbox.util.vvsp.SpReader;
import com.vv51.mvbox.util.vvsp.SpWriter;
import com.vv51.mvbox.util.vvsp.VSPDataInfo;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;

/** The main process's shared-preferences core: each store is one row of a database, its entries as JSON. */
public class VSpDBRW extends SQLiteOpenHelper implements SpConfig, SpReader, SpWriter {

    private static final String TABLE = "vsp";
    private static VSpDBRW sInstance;

    private VSpDBRW(Context context) {
        // The database is vvsp.db at version 1, and onCreate runs on the first open of a file that
        // does not exist yet.
        super(context, "vvsp.db", null, 1);
    }

    public static synchronized VSpDBRW getInstance(Context context) {
        if (sInstance == null) {
            // The application context keeps the singleton from holding on to the caller's
            // activity.
            sInstance = new VSpDBRW(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The name key gives each store at most one row, which saveInfo's replace relies on.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, data TEXT)");
    }

    /**
     * Only version 1 exists, so nothing is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public SpReader getReader() {
        return this;
    }

    @Override
    public SpWriter getWriter() {
        return this;
    }

    @Override
    public VVSharedPreferencesManager.CoreType getCoreType() {
        return VVSharedPreferencesManager.CoreType.MainCore;
    }

    @Override
    public Observable<VSPDataInfo> loadInfo(String name) {
        return Observable.fromCallable(() -> loadInfoSync(name));
    }

    @Override
    public synchronized VSPDataInfo loadInfoSync(String name) {
        Map<String, Object> map = new HashMap<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"data"}, "name = ?",
                new String[]{name}, null, null, null)) {
            // No row for name leaves the map empty, so a store that was never saved reads as an
            // empty one.
            if (cursor.moveToFirst()) {
                JSONObject json = new JSONObject(cursor.getString(0));
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, json.get(key));
                }
            }
        } catch (JSONException e) {
            // An unreadable row reads as an empty store.
        }
        return new VSPDataInfo(map);
    }

    @Override
    public Observable<Boolean> containsEntry(String name, String key) {
        return Observable.fromCallable(() -> isSet(name, key));
    }

    @Override
    public boolean isSet(String name, String key) {
        // Rebuilds the whole store to answer one key.
        return loadInfoSync(name).contains(key);
    }

    @Override
    public Observable<String> getStringAsync(String name, String key, String defaultStr) {
        return Observable.fromCallable(() -> getStringSync(name, key, defaultStr));
    }

    @Override
    public String getStringSync(String name, String key, String defaultStr) {
        return loadInfoSync(name).getString(key, defaultStr);
    }

    @Override
    public Observable<Boolean> saveInfo(String name, VSPDataInfo info) {
        return Observable.fromCallable(() -> {
            // Shares the instance lock with loadInfoSync, but the lock covers one call only, so
            // another caller can write between someone's load and save.
            synchronized (this) {
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("data", new JSONObject(info._get()).toString());
                // Replaces the whole row, so entries left out of info are dropped;
                // insertWithOnConflict answers -1 on failure, which gives false.
                return getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                        SQLiteDatabase.CONFLICT_REPLACE) != -1;
            }
        });
    }

    @Override
    public Observable<Boolean> removeInfo(String name) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                // False when no row had that name.
                return getWritableDatabase().delete(TABLE, "name = ?", new String[]{name}) > 0;
            }
        });
    }
}
