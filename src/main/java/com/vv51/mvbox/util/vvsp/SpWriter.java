package com.vv51.mvbox.util.vvsp;

import rx.Observable;

/** Writes the stores of the shared-preferences core; each emits whether the write was done. */
public interface SpWriter {

    Observable<Boolean> saveInfo(String name, VSPDataInfo info);

    Observable<Boolean> removeInfo(String name);
}
