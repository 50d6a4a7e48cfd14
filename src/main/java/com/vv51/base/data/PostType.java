package com.vv51.base.data;

/** The content type of a post; value is what the server sends and is asked for (0 = all). */
public enum PostType {
    ALL(0),
    IMAGE_SINGLE(1),
    VIDEO(2),
    IMAGE_MULTIPLE(3),
    IMAGE_VIDEO(4);

    private final int value;

    PostType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
