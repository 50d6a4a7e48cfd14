package com.vv51.mvbox.selfview;

/**
 * Keeps the last keyboard height the keyboard listener measured, for the running process.
 */
public final class KeyboardStorage {

    private static volatile int keyboardHeight;

    private KeyboardStorage() {
    }

    public static void saveKeyboardHeight(int height) {
        keyboardHeight = height;
    }
}
