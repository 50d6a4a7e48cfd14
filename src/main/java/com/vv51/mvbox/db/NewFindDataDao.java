package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.module.NewFindCacheData;

import java.util.List;

/**
 * The find page's cached data, each once (keyed by its JSON, as NewFindCacheData holds no fields
 * yet), the latest first.
 */
public class NewFindDataDao extends JsonTable<NewFindCacheData> {

    public NewFindDataDao(SQLiteDatabase db) {
        super(db, "new_find_data", NewFindCacheData.class);
    }

    public boolean insert(NewFindCacheData data) {
        return put(JSON.toJSONString(data), System.currentTimeMillis(), data);
    }

    public List<NewFindCacheData> queryCaches() {
        return all();
    }

    /** None: which cache is the main page's is not in NewFindCacheData (no fields yet). */
    public NewFindCacheData queryMainData() {
        return null;
    }

    /** None: which cache is the wealth week's is not in NewFindCacheData (no fields yet). */
    public NewFindCacheData queryWealthWeekData() {
        return null;
    }
}
