package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp.SpaceUserNameless;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The nameless relations the user has set towards others (AnonymousServerMaster's cache of the
 * server's list): one row per user and receiver with the relation's status and the server time of
 * its last change, the latest first.
 */
public class AnonymousRelationshipDao {

    private static final String TABLE = "anonymous_relationship";

    private static final String[] COLUMNS = {"userId", "receiverId", "status", "timestamp"};

    private final SQLiteDatabase db;

    public AnonymousRelationshipDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (userId INTEGER, receiverId INTEGER, status INTEGER,"
                + " timestamp INTEGER, PRIMARY KEY (userId, receiverId))");
    }

    /** Writes the relations under userId (the user the list was read for), in one transaction. */
    public boolean insertAll(List<SpaceUserNameless> list, long userId) {
        db.beginTransaction();
        try {
            for (SpaceUserNameless item : list) {
                ContentValues values = new ContentValues();
                values.put("userId", userId);
                values.put("receiverId", item.getReceiverId());
                values.put("status", item.getStatus());
                values.put("timestamp", item.getTimestamp());
                if (db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Marks the relation towards otherUserId as lifted (status 0, the counterpart of pack's 1 for a
     * relation in force; a guess) at the server's time.
     */
    public boolean updateNameless(String userId, String otherUserId, long time) {
        ContentValues values = new ContentValues();
        values.put("status", 0);
        values.put("timestamp", time);
        db.update(TABLE, values, "userId = ? AND receiverId = ?", new String[]{userId, otherUserId});
        return true;
    }

    /** The relation towards that user, or null when none is kept. */
    public SpaceUserNameless queryNameless(String userId, String nameless) {
        List<SpaceUserNameless> list = query("userId = ? AND receiverId = ?", new String[]{userId, nameless}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /** A page of the relations: limit rows from row offset, the latest first. */
    public List<SpaceUserNameless> queryNamelessList(String userId, int offset, int limit) {
        return query("userId = ?", new String[]{userId}, offset + "," + limit);
    }

    /** The relations towards each of friendIds that are kept. */
    public List<SpaceUserNameless> queryNamelessListByFriends(String userId, List<String> friendIds) {
        List<String> args = new ArrayList<>();
        args.add(userId);
        args.addAll(friendIds);
        String marks = String.join(",", Collections.nCopies(friendIds.size(), "?"));
        return query("userId = ? AND receiverId IN (" + marks + ")", args.toArray(new String[0]), null);
    }

    /** The server time of the latest change kept for the user, 0 when none is. */
    public long queryMaxTimestamp(String userId) {
        try (Cursor cursor = db.rawQuery("SELECT MAX(timestamp) FROM " + TABLE + " WHERE userId = ?",
                new String[]{userId})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    private List<SpaceUserNameless> query(String selection, String[] args, String limit) {
        List<SpaceUserNameless> list = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, COLUMNS, selection, args, null, null, "timestamp DESC", limit)) {
            while (cursor.moveToNext()) {
                SpaceUserNameless item = new SpaceUserNameless();
                item.setUserId(cursor.getLong(0));
                item.setReceiverId(cursor.getLong(1));
                item.setStatus(cursor.getInt(2));
                item.setTimestamp(cursor.getLong(3));
                list.add(item);
            }
        }
        return list;
    }
}
