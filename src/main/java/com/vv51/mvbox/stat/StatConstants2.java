package com.vv51.mvbox.stat;

/** The statistics events of the creator pages (a song chosen to record, a template opened). */
public class StatConstants2 {

    public static String getModuleId() {
        return "creator";
    }

    public static String moduleId() {
        return getModuleId();
    }

    public static String getPageId() {
        return "musicbox_final";
    }

    /** Where the song chosen came from. */
    public static class Source {
        public static final long NET = 1L;
        public static final long LOCAL = 2L;
    }
}
