package com.vv51.mvbox.stat;

/**
 * The stat event of the address book friends page (AddressFriendActivity, phone contacts on the
 * program). The event's name and its index and sub-index are not in the tree: guesses.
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
}
