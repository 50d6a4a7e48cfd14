package recordui;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * The record player's main presenter (RecordPlayActivity): holds the page and its root view for
 * the presenter host's start, stop and page events. The player's own views and controls are not
 * in the tree: resuming the page (event 3018), leaving it and the results it is handed change
 * nothing shown.
 */
public class ImageUtil {

    /** The page came to the front again (RecordPlayActivity.onResume). */
    public static final int EVENT_RESUME = 3018;

    private final BaseFragmentActivity activity;
    private final View rootView;
    private boolean running;
    private boolean finishing;

    public ImageUtil(BaseFragmentActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void onEvent(int event) {
        if (event == EVENT_RESUME && rootView != null) {
            rootView.setKeepScreenOn(running);
        }
    }

    public void onBeforeFinish() {
        finishing = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isFinishing() {
        return finishing || activity.isFinishing();
    }
}
