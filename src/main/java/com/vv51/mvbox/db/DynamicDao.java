package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializeConfig;

import com.vv51.mvbox.module.Dynamics;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends' dynamics kept for a user: each row under the dynamic's DBUserID and its type
 * (dynamicType, the channel the list was read for), with the whole dynamic as JSON, in the order
 * they were written. Dynamics has getters for few of its fields, so it is written field by field.
 */
public class DynamicDao {

    private static final String TABLE = "friend_dynamic";

    private static final SerializeConfig FIELDS = new SerializeConfig(true);

    private final SQLiteDatabase db;

    public DynamicDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, type INTEGER, json TEXT)");
    }

    public boolean insert(Dynamics dynamics) {
        JSONObject json = (JSONObject) JSON.toJSON(dynamics, FIELDS);
        ContentValues values = new ContentValues();
        values.put("userId", json.getString("DBUserID"));
        values.put("type", json.getIntValue("dynamicType"));
        values.put("json", json.toJSONString());
        return db.insert(TABLE, null, values) != -1;
    }

    public List<Dynamics> queryFriendDynamic(String userId, int type) {
        List<Dynamics> list = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"json"}, "userId = ? AND type = ?",
                new String[]{userId, String.valueOf(type)}, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(JSON.parseObject(cursor.getString(0), Dynamics.class, Feature.SupportNonPublicField));
            }
        }
        return list;
    }

    /** Deletes the user's dynamics of that channel; gives whether any were there. */
    public boolean deleteDynamic(String userId, int channel) {
        return db.delete(TABLE, "userId = ? AND type = ?", new String[]{userId, String.valueOf(channel)}) > 0;
    }
}
