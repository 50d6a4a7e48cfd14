package routes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.feedpage.FeedPageTransparentActivity;
import com.vv51.mvbox.kroom.show.ShowActivity;
import com.vv51.mvbox.vvlive.show.LiveShowActivity;
import com.vv51.mvbox.vvlive.show.ShowTransparentActivity;

import liveroom.ActivityClassFilter;
import liveroom.BridgeStats;
import logging.Logger;

/**
 * The room pages VVApplication looks for in the activity stack, and the live room screen a feed
 * opens (getShowActivityClass, startForResult).
 */
public final class RoomNav {
    private static final Logger log = Logger.create(RoomNav.class);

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

    /** The live room screen a feed opens (ShowTransparentActivity, a LiveShowActivity). */
    public static Class<? extends Activity> getShowActivityClass() {
        return ShowTransparentActivity.class;
    }

    /** The live room screens (LiveShowActivity and its subclasses): a page of them counts as in a live. */
    public static Class<? extends Activity> getLiveActivityClass() {
        return LiveShowActivity.class;
    }

    /** Starts intent with the room's extras for a result (requestCode); the show master notes the screen is going. */
    public static void startForResult(Activity activity, BridgeStats entry, Intent intent, Bundle extras, int requestCode) {
        log.info("enter live " + entry.getLiveInfo().getLiveID() + " from " + entry.getEntryType() + " "
                + entry.getEntryName() + " " + entry.getSource());
        ActivityClassFilter.getLiveState().setGotoShowActivityStatus(true);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }
}
