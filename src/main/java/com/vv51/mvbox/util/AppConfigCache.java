package com.vv51.mvbox.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;

import appcontext.AppContextProvider;

/**
 * The app's own key-value cache of configuration texts (the server configs, the channel id, the
 * A/B test tags), kept in one SharedPreferences file. getConfig parses a stored JSON text into
 * its bean; encode/decode turn a text into the Base64 form written to files and back.
 */
public class AppConfigCache {

    private static final String PREFS_NAME = "app_config_cache";
    private static volatile AppConfigCache sInstance;

    private AppConfigCache() {
    }

    public static AppConfigCache getInstance() {
        if (sInstance == null) {
            synchronized (AppConfigCache.class) {
                if (sInstance == null) {
                    sInstance = new AppConfigCache();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    /**
     * The stored JSON text under key as a bean of the class; null when nothing is stored or the
     * text does not parse.
     */
    public <T> T getConfig(String key, Class<T> clazz) {
        String json = getString(key);
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public String encode(String content) {
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decode(String content) {
        return new String(Base64.decode(content, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
