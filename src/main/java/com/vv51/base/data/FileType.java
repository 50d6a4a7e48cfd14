package com.vv51.base.data;

/** A post file's kind, as PostFile.fileType holds it: 1 picture, 2 video. */
public enum FileType {
    IMAGE(1),
    VIDEO(2);

    private final int value;

    FileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
