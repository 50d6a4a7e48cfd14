/*
 * Caches short video material lists as JSON in a table the constructor creates, replacing and
 * reading them by type. replaceAll first deletes the kept rows of each type the new list holds,
 * then writes every material of the list, all in one transaction. queryByType rebuilds the beans
 * from their JSON in position order. queryCategoryCount counts rows by category and type without
 * parsing any JSON.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.vv51.mvbox.repository.entities.http.SmallVideoMaterialRsp.SmartVideoMaterialListBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The short video materials last listed, per type in the order given: each as JSON with its type,
 * category and the network type it may be downloaded on.
 */
public class DBSVideoMaterial {

    private static final String TABLE = "svideo_material";

    private final SQLiteDatabase db;

    public DBSVideoMaterial(SQLiteDatabase db) {
        this.db = db;
        // The table has no primary key, and rows are only removed by type in replaceAll, so a
        // type's rows stay until a list holding that type arrives.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (type INTEGER, categoryId INTEGER, position INTEGER,"
                + " downloadNetType INTEGER, json TEXT)");
    }

    /** Puts the list in place of the materials kept of its types. */
    public boolean replaceAll(List<SmartVideoMaterialListBean> materials, int downloadNetType) {
        // Types are gathered first so that types absent from the list keep their rows: a list of
        // types 1 and 3 leaves type 2 as it was.
        Set<Integer> types = new HashSet<>();
        for (SmartVideoMaterialListBean material : materials) {
            types.add(material.getType());
        }
        db.beginTransaction();
        try {
            for (Integer type : types) {
                db.delete(TABLE, "type = ?", new String[]{String.valueOf(type)});
            }
            for (int i = 0; i < materials.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("type", materials.get(i).getType());
                values.put("categoryId", materials.get(i).getCategoryId());
                // Position is the index in the whole list, not within the type, so one type's
                // positions can have gaps, such as 0, 2, 5; sorting by position still gives list
                // order.
                values.put("position", i);
                values.put("downloadNetType", downloadNetType);
                values.put("json", JSON.toJSONString(materials.get(i)));
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            // If any step throws before setTransactionSuccessful, ending the transaction rolls
            // back the deletes as well, and the old rows stay.
            db.endTransaction();
        }
        return true;
    }

    public List<SmartVideoMaterialListBean> queryByType(int type) {
        List<SmartVideoMaterialListBean> materials = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"json"}, "type = ?", new String[]{String.valueOf(type)},
                null, null, "position")) {
            while (cursor.moveToNext()) {
                materials.add(JSON.parseObject(cursor.getString(0), SmartVideoMaterialListBean.class,
                        Feature.SupportNonPublicField));
            }
        }
        return materials;
    }

    /** The number of materials of the type in the category. */
    public int queryCategoryCount(int categoryId, int type) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE categoryId = ? AND type = ?",
                new String[]{String.valueOf(categoryId), String.valueOf(type)})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
