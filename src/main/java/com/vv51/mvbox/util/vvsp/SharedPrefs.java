package com.vv51.mvbox.util.vvsp;

import rx.Observable;

/**
 * One named store of preferences. The get and contains reads come as Observables (emitting on
 * subscription); the read and isSet forms answer at once. An editor's writes take effect as they
 * are made; apply ends a chain of them.
 */
public interface SharedPrefs {

    Observable<Boolean> getBoolean(String key, boolean defValue);

    Observable<Integer> getInt(String key, int defValue);

    Observable<String> getString(String key, String defValue);

    Observable<Boolean> contains(String key);

    Observable<VSPDataInfo> getAll();

    boolean readBoolean(String key, boolean defValue);

    int readInt(String key, int defValue);

    long readLong(String key, long defValue);

    String readString(String key, String defValue);

    boolean isSet(String key);

    Editor edit();

    interface Editor {

        Editor putBoolean(String key, boolean value);

        Editor putInt(String key, int value);

        Editor putLong(String key, long value);

        Editor putString(String key, String value);

        Editor remove(String key);

        Editor clear();

        void apply();
    }
}
