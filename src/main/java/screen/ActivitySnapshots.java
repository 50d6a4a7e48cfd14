package screen;

import android.app.Activity;
import android.view.WindowManager;

/** Turns a page's touches off while it waits on a request, and back on. */
public final class ActivitySnapshots {

    private ActivitySnapshots() {
    }

    public static void setInteractive(Activity activity, boolean interactive) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (interactive) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
