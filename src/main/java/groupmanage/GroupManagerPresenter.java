package groupmanage;

import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;

import java.util.List;

/** Loads a group's managers and names new ones. */
public interface GroupManagerPresenter {

    void start();

    void requestManagerList(long groupId);

    void handleMemberList(List<GroupMemberListRsp.GroupMemberListBean> members);

    void setManager(long groupId, List<Long> userIds, int action);

    void refreshMemberInfo(List<GroupMemberListRsp.GroupMemberListBean> members);

    /** Opens the contact picker to add managers (the managers list's add item). */
    void addManager();

    void destory();
}
