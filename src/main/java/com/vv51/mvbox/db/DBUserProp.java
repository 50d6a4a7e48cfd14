/*
 * Caches the live room drawing props in a table the constructor creates, keyed by draw id, with
 * the prop's JSON as the content that is read back. Writes come in two kinds: insert leaves an
 * existing row alone, while replace overwrites it; both build their columns through values().
 * Every read goes through query(), which parses the JSON of the matching rows with the newest
 * update first.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp.LiveDrawPic;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's drawing props (backgrounds) the user has: one row per draw id with its owner,
 * its local file path and the prop as its JSON (LiveDrawPic.toJson / fromJson).
 */
public class DBUserProp {

    private static final String TABLE = "user_prop";

    private final SQLiteDatabase db;

    public DBUserProp(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (drawId INTEGER PRIMARY KEY, userId TEXT, localPath TEXT, updateTime INTEGER, json TEXT)");
    }

    private ContentValues values(LiveDrawPic pic) {
        ContentValues values = new ContentValues();
        values.put("drawId", pic.getDrawId());
        values.put("userId", pic.getUserID());
        values.put("localPath", pic.getLocalFilePath());
        values.put("updateTime", pic.getUpdateTime());
        values.put("json", pic.toJson());
        return values;
    }

    public boolean insert(LiveDrawPic pic) {
        // With CONFLICT_IGNORE an existing row of the same drawId stays as it is and the call
        // returns -1, so false here can also mean the prop was already there.
        return db.insertWithOnConflict(TABLE, null, values(pic), SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    public boolean insertAll(List<LiveDrawPic> pics) {
        boolean all = true;
        for (LiveDrawPic pic : pics) {
            // Uses &= rather than &&, so every prop is still tried after one fails; the result is
            // true only if every insert wrote a row.
            all &= insert(pic);
        }
        return all;
    }

    public boolean replace(LiveDrawPic pic) {
        return db.insertWithOnConflict(TABLE, null, values(pic), SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public boolean replaceAll(List<LiveDrawPic> pics) {
        boolean all = true;
        for (LiveDrawPic pic : pics) {
            all &= replace(pic);
        }
        return all;
    }

    /** Deletes every prop of this user. */
    public boolean delete(long userId) {
        return db.delete(TABLE, "userId = ?", new String[]{String.valueOf(userId)}) > 0;
    }

    public boolean deleteList(List<LiveDrawPic> pics) {
        for (LiveDrawPic pic : pics) {
            db.delete(TABLE, "drawId = ?", new String[]{String.valueOf(pic.getDrawId())});
        }
        return true;
    }

    /** Sets the update time of this user's props. */
    public boolean updateUserProp(long userId, int time) {
        ContentValues values = new ContentValues();
        values.put("updateTime", time);
        // Only the updateTime column changes, not the stored JSON, so this moves the props in
        // query's order without changing what fromJson reads.
        return db.update(TABLE, values, "userId = ?", new String[]{String.valueOf(userId)}) > 0;
    }

    public LiveDrawPic queryByDrawId(long drawId) {
        List<LiveDrawPic> pics = query("drawId = ?", new String[]{String.valueOf(drawId)});
        return pics.isEmpty() ? null : pics.get(0);
    }

    public List<LiveDrawPic> queryAll() {
        return query(null, null);
    }

    public List<LiveDrawPic> queryByLocalPathIsEmpty() {
        // Both NULL and empty text count as having no local path.
        return query("localPath IS NULL OR localPath = ''", null);
    }

    public List<LiveDrawPic> queryByLocalPathIsEmptyOrUserId(String userId) {
        return query("localPath IS NULL OR localPath = '' OR userId = ?", new String[]{userId});
    }

    private List<LiveDrawPic> query(String selection, String[] args) {
        List<LiveDrawPic> pics = new ArrayList<>();
        // Sorting uses the updateTime column, newest first; queryByDrawId takes the first of at
        // most one row, since drawId is the primary key.
        try (Cursor cursor = db.query(TABLE, new String[]{"json"}, selection, args, null, null, "updateTime DESC")) {
            while (cursor.moveToNext()) {
                pics.add(LiveDrawPic.fromJson(cursor.getString(0)));
            }
        }
        return pics;
    }
}
