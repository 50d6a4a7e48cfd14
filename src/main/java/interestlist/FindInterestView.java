/*
 * The interest page as its presenter drives it: one result callback for each way a page loads,
 * plus auto refresh, the host activity and the presenter hook.
 */
package interestlist;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.FindInterestRsp;

/** The interest page as its presenter sees it. */
public interface FindInterestView {
    void onFirstPageResult(boolean success, FindInterestRsp result, boolean hasmore);

    void onRefreshResult(boolean success, FindInterestRsp result, boolean have);

    void onLoadMoreResult(boolean success, FindInterestRsp result, boolean have);

    void autoRefresh();

    BaseFragmentActivity getFragmentActivity();

    void setPresenter(FindInterestPresenter presenter);
}
