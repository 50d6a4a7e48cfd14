package com.vv51.mvbox.society.chat;

/** A finished conversion of a voice message (by its key) to text, for the view that now shows it. */
public class ConvertResultEvent {

    private final String key;
    private final String text;

    public ConvertResultEvent(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
