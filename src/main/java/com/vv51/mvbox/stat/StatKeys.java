package com.vv51.mvbox.stat;

/** The stat events of the chat pages. */
public final class StatKeys {

    private StatKeys() {
    }

    /** A chat opened; its sub-index says from where (1 a personal space, 2 elsewhere, 3 other kinds). */
    public static String chatEntry() {
        return "chatentry";
    }
}
