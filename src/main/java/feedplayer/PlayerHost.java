package feedplayer;

import android.view.ViewGroup;

/** The feed's work player page as its player panel sees it. */
public interface PlayerHost {

    /** Shows the "this work can't be seen" cover over the page (and hides the page's more button). */
    void setCanNotLookVisible(boolean visible);

    /** The page's own view. */
    ViewGroup getRootView();
}
