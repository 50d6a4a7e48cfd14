package u50;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.ActivityCallbacks;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvlive.show.LiveShowActivity;

import routes.RoomNav;

/** Enters and leaves the live room (LiveShowActivity), and tells whether a screen is a room. */
public final class ActivityClassFilter {
    private static final ActivityClassFilter INSTANCE = new ActivityClassFilter();

    /** How entering the room went. */
    public interface ResultCallback {
        void onResult(int resultCode, int errorCode, Throwable throwable);
    }

    private ActivityClassFilter() {
    }

    public static ActivityClassFilter getInstance() {
        return INSTANCE;
    }

    /** True for the live room's and the K-room's screens. */
    public boolean isInstance(Activity activity) {
        return activity instanceof LiveShowActivity || RoomNav.getKRoomShowActivityClass().isInstance(activity);
    }

    /** Opens the live room of liveId; source tells where it was entered from. */
    public static void enterLiveRoom(BaseFragmentActivity activity, long liveId, int source) {
        enterLiveRoom(activity, liveId, source, null);
    }

    /** Opens the live room of liveId with the extras the room it is entered from hands on (may be null). */
    public static void enterLiveRoom(BaseFragmentActivity activity, long liveId, int source, Bundle showContext) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LiveShowActivity.class);
        if (showContext != null) {
            intent.putExtras(showContext);
        }
        intent.putExtra("live_id", liveId);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /** Opens the live room, then tells the callback it was opened. */
    public static void open(BaseFragmentActivity activity, long liveId, int source, ResultCallback callback) {
        enterLiveRoom(activity, liveId, source);
        if (callback != null) {
            callback.onResult(0, 0, null);
        }
    }

    /** Opens the live room a web page names (its live page url). */
    public static void enterRoom(BaseFragmentActivity activity, long liveId, int source, Bundle extras,
                                 String livePageUrl, String statFrom, int entryType) {
        enterLiveRoom(activity, liveId, source, extras);
    }

    /** Closes the live room the user is in. */
    public static void exitLiveRoom(BaseFragmentActivity activity) {
        ActivityCallbacks callbacks = VVApplication.getApplicationLike().getActivityLifecycleCallbacks();
        Activity liveRoom = callbacks == null ? null : callbacks.findActivity(LiveShowActivity.class);
        if (liveRoom != null) {
            liveRoom.finish();
        }
    }
}
