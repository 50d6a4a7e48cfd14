/*
 * The view side of the newest feed: FindNewestPresenter registers itself through setPresenter and
 * reports each of its three load kinds to its own callback.
 */
package newestfeed;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.FindNewestRsp;

import java.util.List;

/** The newest page as its presenter sees it. */
public interface CareGroupTable {
    /**
     * FindNewestPresenter passes a null rsp and a false hasMore on failure.
     */
    void onNewestDataLoaded(boolean success, FindNewestRsp rsp, boolean hasMore);

    void onRefreshData(boolean success, FindNewestRsp rsp, boolean hasMore);

    void onLoadMoreData(boolean success, FindNewestRsp rsp, boolean hasMore);

    List<FindNewestRsp.DataListBean> getDatas();

    void triggerRefresh();

    BaseFragmentActivity getFragmentActivity();

    void setPresenter(AnonymousRelationshipTable presenter);
}
