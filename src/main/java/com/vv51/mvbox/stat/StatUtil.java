package com.vv51.mvbox.stat;

import android.app.Activity;

import com.vv51.mvbox.VVApplication;

/**
 * The keys and ids of the counted statistics (Stat.incStat): the page a count is made on, and
 * the ids of the events and their details.
 */
public final class StatUtil {

    private StatUtil() {
    }

    /** The page in front (its activity's class name); "" when none is. */
    public static String pageCode() {
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    /** The page a count is made on: the page in front, as pageCode. */
    public static String getCurrentPage() {
        return pageCode();
    }

    /** The key a count is made under: the page in front. */
    public static String getStatKey() {
        return pageCode();
    }

    /** The source a count is made from: the page in front, as getStatKey. */
    public static String getStatSource() {
        return pageCode();
    }

    /** The module a count is made in: the page in front, as getStatKey. */
    public static String getModuleName() {
        return pageCode();
    }

    /** The key a count is made under: the page in front, as getStatKey. */
    public static String getCurrentStatKey() {
        return pageCode();
    }

    /** Ids of a page's module events and their details. */
    public static final class Event {
        // Songs added to a song form from the local songs page (the ids are guesses).
        public static final int MODULE = 9;
        public static final long ADD_TO_FORM = 11L;

        private Event() {
        }
    }

    /** Event ids and the ids of their details. */
    public static final class StatEventId {
        public static final int SONG_PLAY = 1;
        public static final int PLAYER_ACTION = 2;
        public static final int PLAY_LOAD_TIME = 3;

        public static final long SONG_PLAY_DETAIL = 1L;
        public static final long NEXT_SONG = 2L;
        public static final long PLAY_MODE = 3L;
        public static final long PRAISE = 4L;
        public static final long ACTIVITY_ENTRY = 5L;
        // Singing from the resing page's head view (ResingHeadView), with where it was opened from.
        public static final int resingSing = 4;
        public static final long resingSingSource = 6L;
        // A tap on a work's uploader photo in the semi works player (the id is a guess).
        public static final int CLICK_USER_PHOTO = 5;
        // The mic control dialog (MKPhoneDialogActivity): an effect picked, the volume changed (the ids are guesses).
        public static final int MIKE_CONTROL = 6;
        public static final long SELECT_EFFECT = 7L;
        public static final long CHANGE_VOLUME = 8L;
        // Singing a song from the song's make-same page, with where the page was opened from (the ids are guesses).
        public static final int ENTER_TYPE = 7;
        public static final long ENTER_SOURCE = 9L;
        // The player page's like button (LrcLinearLayout) (the ids are guesses).
        public static final int PLAY_PAGE = 8;
        public static final long LIKE = 10L;

        private StatEventId() {
        }
    }
}
