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
}
