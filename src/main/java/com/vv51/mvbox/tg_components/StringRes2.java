package com.vv51.mvbox.tg_components;

/**
 * The chat's text settings shared by the message cells.
 */
public class StringRes2 {
    /** The message text size in dp (the chat default, 16). */
    public static int fontSize = 16;
}
