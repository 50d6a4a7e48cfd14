package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** A step run with one value (the work player page runs its window steps with its activity). */
public interface Action<T> {
    void accept(T value);
}
