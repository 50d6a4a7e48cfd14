package com.vv51.mvbox.stat;

/**
 * The stat event of the address book friends page (AddressFriendActivity, phone contacts on the
 * program). The event's name and its index and sub-index are not in the tree: guesses.
 * Also the music library's counts (VVLibraryActivity: its key getDomain, the tabs and lists Items).
 */
public final class StatIds {

    private StatIds() {
    }

    public static String pageId() {
        return "addressfriend";
    }

    public static final class EventId {

        /** The page was shown for the phone's contacts. */
        public static final int CATEGORY = 1;
        public static final long ACTION = 1L;

        private EventId() {
        }
    }

    /** The music library's (VVLibraryActivity) count key; the name is a guess. */
    public static String getDomain() {
        return "vvlibrary";
    }

    /**
     * The music library's counted tabs and lists. The lists' sub-indexes are those its MV counts use
     * (recently played 3, favourites 2, downloaded 4, the user's forms 5); the song tab's index 2 is a
     * guess next to the MV tab's 3.
     */
    public static final class Items {

        public static final int songTab = 2;
        public static final long favourite = 2L;
        public static final long recentlyPlay = 3L;
        public static final long downloaded = 4L;
        public static final long userForm = 5L;

        private Items() {
        }
    }
}
