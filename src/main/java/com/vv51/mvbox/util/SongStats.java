package com.vv51.mvbox.util;

/** The song statistics a SongInfoUtils holds; its callers only make one. */
public class SongStats {
}
