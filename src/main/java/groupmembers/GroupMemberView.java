/*
 * Receives the member screen's results from its presenter; onMemberListLoaded gets null when
 * loading failed.
 */
package groupmembers;

import android.content.Intent;

import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;

import java.util.List;

/** A group's members screen. */
public interface GroupMemberView {

    void onCacheMembersLoaded(List<GroupMemberListRsp.GroupMemberListBean> members, int start, int total);

    /**
     * GroupMemberPresenterImpl installs a listener here that reloads the first page.
     */
    void setListener(GroupMemberListener listener);

    void setFromManagement(boolean fromManagement);

    void onMemberListLoaded(GroupMemberListRsp rsp);

    void setPresenter(GroupMemberPresenter presenter);

    /**
     * Gets the count the server returned after a removal.
     */
    void onMemberCountChanged(int count);

    void onGroupInfoUpdated(GroupInfoRsp groupInfo);

    void onCancel();

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
