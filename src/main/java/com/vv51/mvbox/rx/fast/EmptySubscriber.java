package com.vv51.mvbox.rx.fast;

/** Subscribes and discards the result and any error. */
public class EmptySubscriber<T> extends FastSubscriber<T> {

    @Override
    public void call(T t) {
    }
}
