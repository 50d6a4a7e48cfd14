package com.vv51.mvbox.svideo.pages.music.fragments;

/** The short video music picker's pages that a music can be chosen from. */
public enum SvideoMusicPageNum {
    /** A music type's list. */
    SONGTYPE,
    /** The works of the user's collected songs. */
    COLLECTION_SONG_WORKS
}
