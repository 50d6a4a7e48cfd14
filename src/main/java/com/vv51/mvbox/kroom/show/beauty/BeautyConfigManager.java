package com.vv51.mvbox.kroom.show.beauty;

/** Reads a value of the room's mic settings (as BeautyPreferenceHolder keeps them) by its key; null when never stored. */
public class BeautyConfigManager {
    private static final BeautyConfigManager INSTANCE = new BeautyConfigManager();

    public static BeautyConfigManager getInstance() {
        return INSTANCE;
    }

    public Object getValue(String key) {
        return BeautyPreferenceHolder.getInstance().getPreferences().getAll().get(key);
    }
}
