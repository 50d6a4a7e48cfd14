/*
 * Keeps one last-update time per short video material type in the svideo_material_action table,
 * with materialType as the primary key.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** When each type of short video material list was last updated (0 when never). */
public class SVideoMaterialActionDao {

    private static final String TABLE = "svideo_material_action";

    private final SQLiteDatabase db;

    public SVideoMaterialActionDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (materialType INTEGER PRIMARY KEY, updateTime INTEGER)");
    }

    public boolean updateLastUpdateTime(int materialType, long updateTime) {
        ContentValues values = new ContentValues();
        values.put("materialType", materialType);
        values.put("updateTime", updateTime);
        // REPLACE overwrites the type's earlier time: writing 1000 and then 2000 for type 3 leaves
        // a single row holding 2000.
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public long queryLastUpdateTime(int materialType) {
        try (Cursor cursor = db.rawQuery("SELECT updateTime FROM " + TABLE + " WHERE materialType = ?",
                new String[]{String.valueOf(materialType)})) {
            // moveToFirst is false when no row matches. Because the type is the key, at most one
            // row is read.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}
