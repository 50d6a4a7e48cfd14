package guide;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The work player's guide to drag up and down to switch works, shown in the page's guide layout. */
public class DragSwitchGuideHelper {

    private final Guide guide = new Guide();

    public Guide getGuide() {
        return guide;
    }

    public void release() {
        guide.container = null;
    }

    public static class Guide {

        private FrameLayout container;

        /** The page's layout the guide shows in. */
        public void attach(FrameLayout container) {
            this.container = container;
        }

        /** Shows the guide for the song next to the author's head (anchor, with its text). */
        public void show(Activity activity, View anchor, TextView anchorText, Object song, boolean speechMode) {
            if (container != null && !activity.isFinishing()) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }
}
