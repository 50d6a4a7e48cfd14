package guide;

import android.view.View;

/**
 * A guide's description view, shown over the page next to its anchor, and the view whose click
 * closes the guide.
 */
public interface GuideViewContract {
    View getGuideCloseView();

    View getGuideDescView();
}
