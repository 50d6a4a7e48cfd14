package com.vv51.mvbox.animtext.bean;

/** The kind of caption text in the edit box; a translation line gets the bilingual label. */
public enum TextType {
    NONE,
    TRANSLATION
}
