package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.http.SmallVideoFontStyleRsp.FontStyle;

import java.util.List;

/** The short video font styles last listed, in the order given, with the network type they may be downloaded on. */
public class DBSVideoFontStyle {

    private static final String TABLE = "svideo_font_style";

    private final SQLiteDatabase db;

    public DBSVideoFontStyle(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (position INTEGER PRIMARY KEY, downloadNetType INTEGER, json TEXT)");
    }

    /** Puts the list in place of the one kept. */
    public boolean replaceAll(List<FontStyle> fontStyles, int downloadNetType) {
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (int i = 0; i < fontStyles.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("position", i);
                values.put("downloadNetType", downloadNetType);
                values.put("json", JSON.toJSONString(fontStyles.get(i)));
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }
}
