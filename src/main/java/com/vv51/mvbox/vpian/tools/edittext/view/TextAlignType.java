package com.vv51.mvbox.vpian.tools.edittext.view;

/** The editor's alignments (FontAlignChooseView's left, center and right); the page gets the ordinal. */
public enum TextAlignType {
    LEFT,
    CENTER,
    RIGHT
}
