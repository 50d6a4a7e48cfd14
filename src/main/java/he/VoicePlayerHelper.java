package he;

import android.app.Activity;
import android.view.View;

/**
 * The channel pages' voice player bar: a page hands it the container the bar sits in. The
 * container stays hidden while no channel voice message plays.
 */
public class VoicePlayerHelper {

    private VoicePlayerHelper() {
    }

    /** Keeps the page's bar container (hidden: nothing plays when a page opens). */
    public static void attachToActivity(Activity activity, int containerId) {
        View container = activity.findViewById(containerId);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
