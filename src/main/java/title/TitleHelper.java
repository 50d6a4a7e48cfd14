package title;

import android.app.Activity;
import android.widget.TextView;

/** Puts an activity's title (as the screen last set it) into its title bar's text view. */
public final class TitleHelper {

    private TitleHelper() {
    }

    public static void bindTitle(TextView titleView, Activity activity) {
        if (titleView != null && activity.getTitle() != null) {
            titleView.setText(activity.getTitle());
        }
    }
}
