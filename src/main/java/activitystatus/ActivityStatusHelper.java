package activitystatus;

import android.app.Activity;

import com.vv51.mvbox.VVApplication;

/** Where a screen stands among the program's open screens. */
public final class ActivityStatusHelper {

    private ActivityStatusHelper() {
    }

    /** Whether the screen is the one on top. */
    public static boolean isTopActivity(Activity activity) {
        return VVApplication.getApplicationLike().getCurrentActivity() == activity;
    }
}
