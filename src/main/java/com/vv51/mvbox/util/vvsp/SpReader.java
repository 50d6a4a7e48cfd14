package com.vv51.mvbox.util.vvsp;

import rx.Observable;

/** Reads the stores of the shared-preferences core, each by its name. */
public interface SpReader {

    Observable<VSPDataInfo> loadInfo(String name);

    VSPDataInfo loadInfoSync(String name);

    Observable<Boolean> containsEntry(String name, String key);

    boolean isSet(String name, String key);

    Observable<String> getStringAsync(String name, String key, String defaultStr);

    String getStringSync(String name, String key, String defaultStr);
}
