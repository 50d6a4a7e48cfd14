package com.vv51.mvbox.module;

/** A text handed to a page, such as the school the school search page opens with. */
public class StringRes3 {
    private final String text;

    public StringRes3(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
