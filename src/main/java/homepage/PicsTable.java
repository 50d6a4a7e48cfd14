package homepage;

import com.vv51.mvbox.BaseFragment;

/**
 * A page of HomeActivity's pager. HomeActivity forwards its tab taps, refresh broadcasts and page
 * changes to the pages through these calls; a page overrides the ones it reacts to.
 */
public class PicsTable extends BaseFragment {

    /** Reloads the page; with header, the pull-to-refresh header is shown while it loads. */
    public void refresh(boolean refreshWithHeader) {
    }

    /** Reloads the followed users' feed (the attention page). */
    public void refreshAttention() {
    }

    /** Shows the chat room feed of the page. */
    public void switchToChatRoomFeed() {
    }

    /** The home pager moved to position currentPage. */
    public void onHomePageChanged(int currentPage) {
    }

    /** The tracking name of the page, "" when it has none. */
    public String getPageName() {
        return "";
    }
}
