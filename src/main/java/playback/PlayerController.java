package playback;

import android.app.Activity;

/**
 * The MV player page's controller ({@code MvPlayerActivity} hands it its life cycle and the back
 * key). The MV player it drives is not in the tree: back closes the page, the other steps keep
 * nothing to do.
 */
public class PlayerController {

    private final Activity activity;

    public PlayerController(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        activity.finish();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void afterResume() {
    }

    public void onDestroy() {
    }
}
