package com.vv51.mvbox.module;

/**
 * What a song is decorated as: a plain song, a song sung for an activity, or a reading.
 * Song.toBundle stores the constant name and Song.fromBundle reads it back with valueOf.
 */
public enum ESongDecorator {
    NONE,
    SONG_ACTIVITY,
    SONG_READING
}
