package groupmembers;

import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;

import java.util.List;

/** Loads a group's members a page at a time and removes members. */
public interface GroupMemberPresenter {

    void start();

    void loadMembers(int pageIndex, int pageSize, int memberCount);

    void kickoutMember(long groupId, List<Long> userIds);

    void updateMembers(List<GroupMemberListRsp.GroupMemberListBean> members);

    void destory();
}
