package com.vv51.mvbox.util.vvsp;

import com.tencent.mmkv.MMKV;

import rx.Observable;

/**
 * A SharedPrefs kept in one MMKV store (id = the name). Each editor write goes to MMKV at once,
 * so apply only ends the chain. getAll reads its values from the store when asked, by the type
 * of the default the caller gives.
 */
public class MmkvSharedPrefs implements SharedPrefs {

    private final MMKV mmkv;
    private final Editor editor = new MmkvEditor();

    public MmkvSharedPrefs(String name) {
        mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE, null);
    }

    @Override
    public Observable<Boolean> getBoolean(String key, boolean defValue) {
        return Observable.fromCallable(() -> readBoolean(key, defValue));
    }

    @Override
    public Observable<Integer> getInt(String key, int defValue) {
        return Observable.fromCallable(() -> readInt(key, defValue));
    }

    @Override
    public Observable<String> getString(String key, String defValue) {
        return Observable.fromCallable(() -> readString(key, defValue));
    }

    @Override
    public Observable<Boolean> contains(String key) {
        return Observable.fromCallable(() -> isSet(key));
    }

    @Override
    public Observable<VSPDataInfo> getAll() {
        return Observable.fromCallable(MmkvDataInfo::new);
    }

    @Override
    public boolean readBoolean(String key, boolean defValue) {
        return mmkv.decodeBool(key, defValue);
    }

    @Override
    public int readInt(String key, int defValue) {
        return mmkv.decodeInt(key, defValue);
    }

    @Override
    public long readLong(String key, long defValue) {
        return mmkv.decodeLong(key, defValue);
    }

    @Override
    public String readString(String key, String defValue) {
        return mmkv.decodeString(key, defValue);
    }

    @Override
    public boolean isSet(String key) {
        return mmkv.containsKey(key);
    }

    @Override
    public Editor edit() {
        return editor;
    }

    private class MmkvEditor implements Editor {

        @Override
        public Editor putBoolean(String key, boolean value) {
            mmkv.encode(key, value);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            mmkv.encode(key, value);
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            mmkv.encode(key, value);
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            mmkv.encode(key, value);
            return this;
        }

        @Override
        public Editor remove(String key) {
            mmkv.removeValueForKey(key);
            return this;
        }

        @Override
        public Editor clear() {
            mmkv.clearAll();
            return this;
        }

        @Override
        public void apply() {
        }
    }

    /** The store's values, read from MMKV by the type of each read's default. */
    private class MmkvDataInfo extends VSPDataInfo {

        @Override
        public boolean contains(String key) {
            return isSet(key);
        }

        @Override
        public String getString(String key, String defValue) {
            return readString(key, defValue);
        }

        @Override
        public int getInt(String key, int defValue) {
            return readInt(key, defValue);
        }

        @Override
        public long getLong(String key, long defValue) {
            return readLong(key, defValue);
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            return readBoolean(key, defValue);
        }
    }
}
