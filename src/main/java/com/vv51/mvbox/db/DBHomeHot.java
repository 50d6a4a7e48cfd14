package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.repository.entities.HomeHotDiscoverBean;

import java.util.List;

/** The home page's hot list as last shown, in its order, shown again before the fresh one arrives. */
public class DBHomeHot extends JsonTable<HomeHotDiscoverBean> {

    public DBHomeHot(SQLiteDatabase db) {
        super(db, "home_hot", HomeHotDiscoverBean.class);
    }

    /** Puts the list in place of the one kept. */
    public boolean insertAll(List<HomeHotDiscoverBean> list) {
        clearAll();
        boolean all = true;
        for (int i = 0; i < list.size(); i++) {
            all &= put(String.valueOf(i), -i, list.get(i));
        }
        return all;
    }

    public boolean clearAll() {
        db.delete("home_hot", null, null);
        return true;
    }

    public List<HomeHotDiscoverBean> queryAll() {
        return all();
    }
}
