package com.vv51.mvbox.tg_components;

/** Whether the chat input draws emoji codes as images (the settings' choice, set by the input). */
public final class EmojiConfig {

    public static volatile boolean enabled = true;

    private EmojiConfig() {
    }
}
