package com.vv51.mvbox.vpian.tools.edittext.view;

/** The editor's text sizes (FontSizeChooseView's s, m and b); the page gets the ordinal. */
public enum FontSize {
    SMALL,
    MEDIUM,
    LARGE
}
