package com.vv51.mvbox.stat;

/** The stat events of the chat pages. */
public final class StatKeys {

    private StatKeys() {
    }

    /** A chat opened; its sub-index says from where (1 a personal space, 2 elsewhere, 3 other kinds). */
    public static String chatEntry() {
        return "chatentry";
    }

    /** The system message page opened (index 4, sub-index 15 as the page counts it). */
    public static String systemMessage() {
        return "systemmessage";
    }
}
