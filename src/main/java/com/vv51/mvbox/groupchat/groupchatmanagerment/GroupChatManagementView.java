/*
 * The group settings screen as the presenter drives it. The presenter pushes server results into
 * it through the update and set methods, and reads the activity and the current group info back
 * through the getters. GroupChatManagementInjector hands it its presenter with setPresenter. Two
 * methods also take -1 on a failed request, as noted below.
 */
package com.vv51.mvbox.groupchat.groupchatmanagerment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp.GroupMemberListBean;

import java.util.List;

/** The group settings screen as its presenter sees it. */
public interface GroupChatManagementView {

    void setVerifyFlag(int verifyFlag);

    void updateGroupInfo(GroupInfoRsp groupInfoRsp);

    /**
     * Takes the disturb value that the presenter sent once the server accepts it, or -1 when the
     * request failed.
     */
    void updateDisturbSetting(int disturb);

    void setAnnouncementVisible(boolean hasAnnouncement);

    void refreshMemberPanel();

    void setDisplayInSpaceStatus(boolean isDisplay);

    void updateRoomFlag(int roomFlag);

    void updateKroomLimitText(int authType);

    void setPresenter(GroupChatPresenter presenter);

    GroupInfoRsp getGroupInfo();

    void setMemberListDirty(boolean memberListDirty);

    GroupChatPresenter getPresenter();

    GroupMemberListRsp getMemberListRsp();

    void setManagerCount(int count);

    void updateGroupMemberList(GroupMemberListRsp memberListRsp);

    void updateMyNickname(String nickname);

    void showMembers(List<GroupMemberListBean> members);

    void updateMemberCount(int memberCount);

    /**
     * Takes the device time in milliseconds after a stick request succeeds, or -1 when the request
     * failed.
     */
    void updateStickTime(long stickTime);

    int getMyRole();

    void updateGroupNameFromJson(String jsonGroupName);

    void markGroupListChanged();

    void setMyRole(int role);

    void updateGroupMember(GroupMemberListBean member);

    void finishSelectContacts();

    void updateGroupNickname(String nickname);

    void updateGroupInfoFromDb(GroupInfoRsp groupInfoRsp);

    void onExitGroupSuccess();

    BaseFragmentActivity getActivity();
}
