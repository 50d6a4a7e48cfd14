package com.vv51.base.data;

/** The page a list of feed elements belongs to. */
public enum PageType {
    DEFAULT(0),
    FEED_HOME(1),
    FOLLOW_HOME(2),
    RECOMMEND_POST_VIDEO(3),
    FOLLOW_POST_VIDEO(4);

    private final int value;

    PageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
