/*
 * Keeps one row of local state per material id in a table the constructor creates. insert writes
 * or overwrites a row, insertAll does a batch in one transaction, and updateStatus changes the
 * state and time of an existing row. The two queries count a category's rows or list the
 * categories of a type.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.repository.entities.SVideoMaterialStatus;

import java.util.ArrayList;
import java.util.List;

/** The short video material effects' local states, one row per material id. */
public class DBSVideoMaterialStatus {

    private static final String TABLE = "svideo_material_status";

    private final SQLiteDatabase db;

    public DBSVideoMaterialStatus(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (materialId INTEGER PRIMARY KEY, categoryId INTEGER,"
                + " type INTEGER, status INTEGER, updateTime INTEGER)");
    }

    public boolean insert(SVideoMaterialStatus status) {
        ContentValues values = new ContentValues();
        values.put("materialId", status.getMaterialId());
        values.put("categoryId", status.getCategoryId());
        values.put("type", status.getType());
        values.put("status", status.getStatus());
        values.put("updateTime", status.getUpdateTime());
        // CONFLICT_REPLACE drops any row with the same materialId and writes this one, so
        // inserting again overwrites categoryId and type too; a result of -1 means the write
        // failed.
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public void insertAll(List<SVideoMaterialStatus> statuses) {
        // The transaction makes the batch commit together; the result of each single insert is
        // ignored.
        db.beginTransaction();
        try {
            for (SVideoMaterialStatus status : statuses) {
                insert(status);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public boolean updateStatus(int materialId, long updateTime, int status) {
        ContentValues values = new ContentValues();
        values.put("updateTime", updateTime);
        values.put("status", status);
        // Returns false when no row has this materialId; it never creates one.
        return db.update(TABLE, values, "materialId = ?", new String[]{String.valueOf(materialId)}) > 0;
    }

    /** The number of material effects of the category. */
    public int queryEffectCount(String categoryId) {
        // categoryId is bound as text against an INTEGER column; SQLite applies the column's
        // numeric affinity to the bound value, so "12" matches 12.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE categoryId = ?", new String[]{categoryId})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** The categories that hold material effects of the type. */
    public List<Long> queryCategoryIds(String type) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT categoryId FROM " + TABLE + " WHERE type = ?", new String[]{type})) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }
}
