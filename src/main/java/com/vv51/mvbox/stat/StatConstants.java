package com.vv51.mvbox.stat;

/**
 * The statistics keys of the old photo album, album selection, local song and song menu pages:
 * the page (category) each event is counted under, and the action and event numbers.
 */
public class StatConstants {

    public static String pageId() {
        return "photoalbum";
    }

    public static String getPage() {
        return "showphoto";
    }

    public static String getPageId() {
        return "songform";
    }

    public static String getCategory() {
        return "musiclibrary";
    }

    public static String getStatCategory() {
        return "spacephotoalbummanage";
    }

    public static String dialogStat() {
        return "menudialog";
    }

    public static class StatAction {
        public static final int CLICK = 1;
        public static final int PHOTO_ALBUM = 2;
        public static final int SELECT = 3;
        public static final long OPEN_ALBUM = 1L;
        public static final long CREATE_ALBUM = 2L;
        public static final long VIEW_PHOTO = 3L;
        public static final long ADD_PHOTO = 4L;
        public static final long EDIT_PHOTO = 5L;
    }

    public static class StatEvent {
        public static final long CONFIRM = 1L;
        public static final long UPLOAD = 2L;
    }

    public static class MenuKeys {
        public static final int MENU = 1;
        public static final long FAVOURITE = 1L;
        public static final long CACHE = 2L;
        public static final long ADD_TO_ALBUM = 3L;
        public static final long PRACTICE = 4L;
        public static final long COPY = 5L;
        public static final long RECORD = 6L;
    }
}
