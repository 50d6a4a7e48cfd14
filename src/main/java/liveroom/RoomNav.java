package liveroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.vvlive.show.ShowTransparentActivity;

import logging.Logger;

/** Opens the live room screen (ShowTransparentActivity, a LiveShowActivity) for an entry. */
public final class RoomNav {
    private static final Logger log = Logger.create(RoomNav.class);

    private RoomNav() {
    }

    public static Class<? extends Activity> getShowActivityClass() {
        return ShowTransparentActivity.class;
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
