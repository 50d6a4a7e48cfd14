package u50;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.ActivityCallbacks;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvlive.show.LiveShowActivity;

/** Enters and leaves the live room (LiveShowActivity). */
public final class ActivityClassFilter {

    private ActivityClassFilter() {
    }

    /** Opens the live room of liveId; source tells where it was entered from. */
    public static void enterLiveRoom(BaseFragmentActivity activity, long liveId, int source) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LiveShowActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("source", source);
        activity.startActivity(intent);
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
