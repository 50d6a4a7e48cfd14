package groupinvite;

import com.vv51.mvbox.repository.entities.http.GroupInviteListRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;

/** The join requests page of a group: a page of requests loaded, an agree answered. */
public interface InviteListView {

    /** rsp is null when the request failed. */
    void onInviteListLoaded(GroupInviteListRsp rsp);

    void onAgreeResult(Rsp result);

    void setPresenter(InviteListPresenter presenter);
}
