package grouphelper;

import android.content.Intent;

import com.vv51.mvbox.groupchat.BaseGroupActivity;

/** What a group screen does when a change it asked for is called off, and with page results. */
public final class GroupActivityHelper {

    private GroupActivityHelper() {
    }

    /** The loading the screen shows for the change ends. */
    public static void onCancel(BaseGroupActivity activity) {
        activity.showLoading(false, 2);
    }

    /** A group screen's page results need nothing more. */
    public static void handleActivityResult(BaseGroupActivity activity, int requestCode, int resultCode, Intent data) {
    }
}
