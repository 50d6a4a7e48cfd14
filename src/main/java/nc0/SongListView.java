/*
 * Callbacks a paged presenter drives: each loaded page is shown and reported, and each failure
 * ends the refresh or load and is reported.
 */
package nc0;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.pages.makesame.SVideoMakeSameListAdapter;

import java.util.List;

/** A make-same page's video list, as its {@link SongListPresenter} fills it. */
public interface SongListView {

    void onPageLoaded(boolean refresh, boolean hasMore, List<SmallVideoInfo> items);

    void finishRefreshOrLoad(boolean isRefresh);

    void onCompleted();

    void onError(Throwable e);

    /**
     * The presenter passes its refresh flag as isClear, so a first page replaces the list and
     * later pages add to it.
     */
    void showSongList(boolean isClear, List<SmallVideoInfo> items);

    void setPresenter(SongListPresenter presenter);

    SVideoMakeSameListAdapter getAdapter();

    void setEnableLoadMore(boolean loadMore);

    void showEmptyState();
}
