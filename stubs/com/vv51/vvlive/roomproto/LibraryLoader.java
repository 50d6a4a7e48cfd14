package com.vv51.vvlive.roomproto;

/**
 * Stand-in for the live room protocol library (not served): the real one loads its native
 * library before the first session; the stand-in has none to load.
 */
public final class LibraryLoader {
    private LibraryLoader() {
    }

    public static void ensureInitialized() {
    }
}
