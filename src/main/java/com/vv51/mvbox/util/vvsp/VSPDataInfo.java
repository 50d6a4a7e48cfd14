package com.vv51.mvbox.util.vvsp;

import java.util.HashMap;
import java.util.Map;

/**
 * All values of one preferences store, by key. A typed read of a missing key, or of a value of
 * another type, gives the default.
 */
public class VSPDataInfo {

    private final HashMap<String, Object> data;

    public VSPDataInfo() {
        data = new HashMap<>();
    }

    public VSPDataInfo(Map map) {
        data = map == null ? new HashMap<>() : new HashMap<String, Object>(map);
    }

    public VSPDataInfo(VSPDataInfo info) {
        this(info == null ? null : info._get());
    }

    public Map<String, Object> _get() {
        return data;
    }

    public boolean contains(String key) {
        return data.containsKey(key);
    }

    public String getString(String key, String defValue) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public int getInt(String key, int defValue) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public long getLong(String key, long defValue) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = data.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }
}
