/*
 * Two comment kinds with int codes, POST as 1 and REPLY as 2, read through getValue.
 */
package com.mirato.tg.home.comment.data;

public enum CommentType {
    POST(1), REPLY(2);

    private final int value;

    CommentType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
