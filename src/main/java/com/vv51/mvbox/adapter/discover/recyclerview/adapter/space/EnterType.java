package com.vv51.mvbox.adapter.discover.recyclerview.adapter.space;

/** Which list of a personal space an item is entered from: the works or the accompaniments. */
public enum EnterType {
    WORK,
    ACCOMPANY
}
