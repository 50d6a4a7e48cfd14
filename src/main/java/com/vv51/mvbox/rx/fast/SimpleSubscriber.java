package com.vv51.mvbox.rx.fast;

/** A FastSubscriber: subclasses handle only the items in call(). */
public abstract class SimpleSubscriber<T> extends FastSubscriber<T> {
}
