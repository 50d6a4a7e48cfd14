package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;

import com.vv51.mvbox.module.LinkmanGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts' care groups, one row per group id with the group as JSON. A group has members
 * when some contact of the user is kept (ContactTable) under its group id.
 */
public class CareGroupDao {

    private static final String TABLE = "care_group";

    private final SQLiteDatabase db;

    public CareGroupDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (groupId INTEGER PRIMARY KEY, json TEXT)");
    }

    public boolean insert(LinkmanGroup group) {
        ContentValues values = new ContentValues();
        values.put("groupId", group.getGroupId());
        values.put("json", JSON.toJSONString(group));
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** The groups that hold at least one of userId's contacts. */
    public List<LinkmanGroup> queryGroupsOfHaveMem(String userId) {
        new ContactTable(db); // the contacts' table, made here when no contact was written yet
        List<LinkmanGroup> groups = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT json FROM " + TABLE + " WHERE groupId IN (SELECT kind FROM "
                + ContactTable.TABLE + " WHERE a = ?) ORDER BY groupId", new String[]{userId})) {
            while (cursor.moveToNext()) {
                groups.add(JSON.parseObject(cursor.getString(0), LinkmanGroup.class));
            }
        }
        return groups;
    }
}
