/*
 * The talent page as the presenter drives it: one result callback per load kind, each given
 * success, the reply and whether another page may follow; setPresenter links both sides.
 */
package findtalent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.FindTalentRsp;

/** The talent page as its presenter sees it. */
public interface CareGroupTable {
    void onFirstLoadResult(boolean succ, FindTalentRsp rsp, boolean hasMore);

    void onRefreshResult(boolean succ, FindTalentRsp rsp, boolean hasMore);

    void onLoadMoreResult(boolean succ, FindTalentRsp rsp, boolean hasMore);

    void autoRefreshIfIdle();

    BaseFragmentActivity getFragmentActivity();

    void setPresenter(AnonymousRelationshipTable presenter);
}
