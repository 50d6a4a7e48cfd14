/*
 * Each constant is an int key: EventCenter2.register files listeners under it and post looks them
 * up by it. The values run 1 to 29 with no gaps or repeats, so a new code needs an unused number;
 * two codes sharing a value would deliver one's posts to the other's listeners.
 */
package s9;

/** Codes of the events posted through EventCenter2. */
public final class EventCodes {
    /**
     * Listeners get the code back as onEvent's first argument, so one listener registered for
     * several codes can tell them apart.
     */
    public static final int CARD_CLICK = 1;
    public static final int CLICK_COMMENT_AVATAR = 2;
    public static final int CLICK_COMMENT_REPLY = 3;
    public static final int CLICK_USER = 4;
    public static final int COLLECT_CHANGED = 5;
    public static final int COMMENT_ADDED = 6;
    public static final int COMMENT_COUNT_CHANGED = 7;
    public static final int COMMENT_PUBLISHED = 8;
    public static final int ELEMENT_CLICKED = 9;
    public static final int FAN_REMOVED = 10;
    public static final int FOLLOW_CHANGED = 11;
    public static final int FOLLOW_RELATION = 12;
    public static final int HIDE_COMMENT_KEYBOARD = 13;
    public static final int LIKE_CHANGED = 14;
    public static final int LOCATE_POST = 15;
    public static final int MUTE_SWITCH = 16;
    public static final int OPEN_POST_DETAIL = 17;
    public static final int POST_DELETED = 18;
    public static final int POST_DISCARD = 19;
    public static final int POST_UPDATE = 20;
    public static final int PUBLISH_ITEM_REMOVED = 21;
    public static final int RELATION_CHANGED = 22;
    public static final int SCROLL_TO_COMMENT = 23;
    public static final int UNMUTE_VIDEO = 24;
    public static final int VIDEO_MUTE_TOGGLE = 25;
    public static final int VOLUME_KEY = 26;
    public static final int WELCOME_FINISHED = 27;
    public static final int WORK_DELETED = 28;
    public static final int FAVORITE_CHANGED = 29;

    /**
     * Private, so no instance is made outside this class; only the constants are used.
     */
    private EventCodes() {
    }
}
