package com.vv51.mvbox.svideo.pages.music.fragments;

/** The kinds of music row: the common row, a music list's row and the used music's row. */
public enum SVMusicViewType {
    COMMON,
    MUSIC_LIST,
    USED
}
