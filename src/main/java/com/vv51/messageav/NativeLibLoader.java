package com.vv51.messageav;

/**
 * Loads the native library of the message call engine (the one MessageChatJniRenderer loads).
 */
public class NativeLibLoader {

    public static void load() {
        System.loadLibrary("messageav");
    }
}
