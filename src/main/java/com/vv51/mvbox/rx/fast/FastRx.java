package com.vv51.mvbox.rx.fast;

import rx.Observable;

/** Shortcuts for Observables that emit one value at once. */
public final class FastRx {

    private FastRx() {
    }

    public static <T> Observable<T> just(T value) {
        return Observable.just(value);
    }

    public static <T> Observable<T> create(T value) {
        return Observable.just(value);
    }

    public static Observable<Boolean> fromBoolean(boolean value) {
        return Observable.just(value);
    }
}
