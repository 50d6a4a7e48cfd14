/*
 * A singleton over MMKV's default store: each method looks up the default instance on every call,
 * then checks, reads or writes one string value by key.
 */
package util;

import com.tencent.mmkv.MMKV;

/** The app's plain key-value store (MMKV's default store). */
public final class KeyValueStore {

    private static final KeyValueStore INSTANCE = new KeyValueStore();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        return MMKV.defaultMMKV().containsKey(key);
    }

    public String getString(String key, String defaultValue) {
        // The given default comes back when the key holds no value.
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
