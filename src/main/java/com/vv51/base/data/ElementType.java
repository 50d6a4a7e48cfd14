package com.vv51.base.data;

/** The kind of an element of a feed list (ElementData.type), one view type each. */
public enum ElementType {
    POST(0),
    WORK(1),
    RECOMMEND_ROOM(2),
    PUBLISH(3),
    SUGGEST_TIP(4),
    OLDER_TIP(5);

    private final int value;

    ElementType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
