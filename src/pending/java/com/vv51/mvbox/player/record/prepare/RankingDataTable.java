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
}
