package com.vv51.mvbox.stat;

/**
 * The statistics keys of the music box's song list page: the page, the tap on a song and the kind
 * of list it was in (the numbers are a guess: nothing in the tree names them).
 */
public class MusicboxStatConstants {

    public static String getPageId() {
        return StatConstants2.getPageId();
    }

    public static class Action {
        public static final int CLICK = 1;
        public static final long SONGLIST = 1L;
        public static final long COLLECTION = 2L;
        public static final long HOT_LIST = 3L;
        public static final long LOCAL_SONGLIST = 4L;
    }
}
