/*
 * Stores short video draft metadata in a table the constructor creates, keyed by projectId, which
 * the methods call a path. save writes or overwrites a draft's row, and the private query maps
 * rows back to SVideoDraftInfo, newest update first. The lookup by path and the list by type and
 * user both go through query, while the count and the deletes work on the table directly.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;

import java.util.ArrayList;
import java.util.List;

/** The short video drafts, one row per draft folder (the draft's projectId), the latest updated first. */
public class DbSVideoDraft {

    private static final String TABLE = "svideo_draft";

    private final SQLiteDatabase db;

    public DbSVideoDraft(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (projectId TEXT PRIMARY KEY, userId INTEGER, type INTEGER,"
                + " name TEXT, createTime INTEGER, updateTime INTEGER)");
    }

    public boolean save(SVideoDraftInfo info) {
        ContentValues values = new ContentValues();
        values.put("projectId", info.getProjectId());
        values.put("userId", info.getUserId());
        // The type is kept as its enum ordinal and read back with setTypeFromIndex, so changing
        // the order of DraftType's constants changes what stored rows mean.
        values.put("type", info.getType().ordinal());
        values.put("name", info.getName());
        values.put("createTime", info.getCreateTime());
        values.put("updateTime", info.getUpdateTime());
        // Saving a draft whose projectId is already stored replaces the whole row, createTime
        // included, with this info's values.
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public SVideoDraftInfo queryByPath(String path) {
        List<SVideoDraftInfo> drafts = query("projectId = ?", path);
        return drafts.isEmpty() ? null : drafts.get(0);
    }

    public List<SVideoDraftInfo> queryDrafts(SVideoDraftInfo.DraftType type, long userId) {
        return query("type = ? AND userId = ?", String.valueOf(type.ordinal()), String.valueOf(userId));
    }

    public int queryCountByUserId(long userId) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE userId = ?",
                new String[]{String.valueOf(userId)})) {
            // This counts the user's drafts of every type.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public boolean delete(String path) {
        return db.delete(TABLE, "projectId = ?", new String[]{path}) > 0;
    }

    public boolean deleteList(List<String> paths) {
        // Uses |=, so the result is true when at least one path was deleted, not all of them; an
        // empty list gives false.
        boolean deleted = false;
        for (String path : paths) {
            deleted |= delete(path);
        }
        return deleted;
    }

    private List<SVideoDraftInfo> query(String selection, String... args) {
        List<SVideoDraftInfo> drafts = new ArrayList<>();
        // The column order here must match the cursor indexes below, from 0 for projectId to 5 for
        // updateTime.
        try (Cursor cursor = db.query(TABLE, new String[]{"projectId", "userId", "type", "name", "createTime", "updateTime"},
                selection, args, null, null, "updateTime DESC")) {
            while (cursor.moveToNext()) {
                SVideoDraftInfo info = new SVideoDraftInfo();
                info.setProjectId(cursor.getString(0));
                info.setUserId(cursor.getLong(1));
                info.setTypeFromIndex(cursor.getInt(2));
                info.setName(cursor.getString(3));
                info.setCreateTime(cursor.getLong(4));
                info.setUpdateTime(cursor.getLong(5));
                drafts.add(info);
            }
        }
        return drafts;
    }
}
