package works;

import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.module.SongList;

import java.util.List;

/** The feed's list of works that the work player pages are the pages of (scrolled by the user or played on). */
public interface WorksPresenter {

    /** The user is scrolling the feed now. */
    boolean isScrolling();

    void scrollToPosition(int position, boolean smooth);

    /** Adds the works of a result to the end of the feed. */
    void appendData(List<HomePageResultRsp> data);

    /** Scrolls to the work at the position and plays it. */
    void playAt(int position, boolean smooth);

    /** The feed's works as a song list. */
    SongList getSongSource();

    int getCurrentPosition();

    void setScrollEnabled(boolean enabled);

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);

    /** The feed is on screen. */
    boolean isShowing();
}
