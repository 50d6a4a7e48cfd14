package com.vv51.mvbox.vpian.tools.edittext.view;

/** The editor's text styles (FontStyleChooseView's bold, italic and ul); the page gets the ordinal. */
public enum FontStyle {
    BOLD,
    ITALIC,
    UNDERLINE
}
