package com.vv51.mvbox.player.record.prepare;

import android.util.SparseArray;

/** The face-shaping settings by kind of recording (2: the K-room's mic), one each, made when first asked for. */
public class RankingDataTable {

    private static final SparseArray<BeautyShapeConfig> CONFIGS = new SparseArray<>();

    public static synchronized BeautyShapeConfig get(int type) {
        BeautyShapeConfig config = CONFIGS.get(type);
        if (config == null) {
            config = new BeautyShapeConfig(type);
            CONFIGS.put(type, config);
        }
        return config;
    }

    /** The record-prepare pages' name for get. */
    public static BeautyShapeConfig getConfig(int type) {
        return get(type);
    }

    /**
     * The filters the record-prepare page offers. Which filter files the app ships is not in the
     * tree: the list holds only "no filter" (id "NONE", no file).
     */
    public static java.util.List<com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean> getFilterItems(android.content.Context context) {
        java.util.List<com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean> items = new java.util.ArrayList<>();
        items.add(new FilterItem("NONE", context.getString(com.vv51.mvbox.R.string.beauty_filter_none), 0, ""));
        return items;
    }
}
