package com.vv51.mvbox.rx.fast;

import logging.Logger;
import rx.Subscriber;

/** A Subscriber that hands each item to call(); errors and completion are ignored unless overridden. */
public abstract class FastSubscriber<T> extends Subscriber<T> {

    protected static final Logger __log = Logger.create(FastSubscriber.class);

    public abstract void call(T t);

    @Override
    public void onNext(T t) {
        call(t);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
