package routes;

import com.vv51.mvbox.feedpage.FeedPageTransparentActivity;
import com.vv51.mvbox.kroom.show.ShowActivity;

/**
 * The room pages VVApplication looks for in the activity stack.
 */
public final class RoomNav {

    private RoomNav() {
    }

    public static Class<?> getFeedPageTransparentActivityClass() {
        return FeedPageTransparentActivity.class;
    }

    /** The K-room show page (route /businessFeed/kroomShowActivity). */
    public static Class<?> getKRoomShowActivityClass() {
        return ShowActivity.class;
    }

    /**
     * The home room index page (the `/businessMusicPlayer/HomeRoomIndex` provider's screen); it is
     * not part of this program, so the class given is one no open page is an instance of.
     */
    public static Class<?> getHomeRoomActivityClass() {
        return Void.class;
    }

    /** The room screen the global float player hides over: the K-room show page (a guess). */
    public static Class<?> getRoomActivityClass() {
        return getKRoomShowActivityClass();
    }

    /** The room page screen the global float player hides over: the feed's room page (a guess). */
    public static Class<?> getRoomPageActivityClass() {
        return getFeedPageTransparentActivityClass();
    }
}
