package contract;

import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;

/**
 * What the open group's home page asks of its presenter (OpenGroupHomePresenter).
 */
public interface OpenGroupHomeContract {

    void loadGroupInfo(long groupId);

    void joinGroup(long groupId);

    void setMemberData(GroupMemberListRsp.GroupMemberListBean groupMember, long groupId);

    void getGroupMember(long groupId, long userId);

    boolean hasAnyUserLogin();

    void loadGroupStat(long groupId);

    void qrCodeVerifGroup(long groupId);
}
