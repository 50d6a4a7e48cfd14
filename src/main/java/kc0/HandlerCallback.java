/*
 * The screen side of the location page. Its presenter calls it to show the place, the read count
 * and the pages of videos, to switch load-more on or off, and to end a refresh or load.
 */
package kc0;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.SmartVideoLocation;
import com.vv51.mvbox.svideo.pages.location.adapter.SVideoLocationAdapter;

import java.util.List;

/** The location page as its presenter ({@link ContactTable}) fills it. */
public interface HandlerCallback {

    void showLocation(SmartVideoLocation smartVideoLocation);

    void finishRefreshOrLoad(boolean headersRefresh);

    /**
     * The presenter passes true when the list was refreshed from the first page, and false when a
     * page is appended.
     */
    void onVideoListLoaded(boolean isSmartVideoList, List<SmallVideoInfo> videos);

    SVideoLocationAdapter getAdapter();

    void setEnableLoadMore(boolean enableLoadmore);

    void showErrorState();

    void showReadCount(long read);

    void setPresenter(ContactTable presenter);

    void setLoadingVisible(boolean show);

    void showProgress(int state);
}
