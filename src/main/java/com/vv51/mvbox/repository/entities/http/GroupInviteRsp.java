package com.vv51.mvbox.repository.entities.http;

/**
 * The group invite event (getGroupInviteEvent.htm) and the QR code check of a group
 * (qrCodeVerifGroup.htm): the group invited to and who invited. The retCode tells the invite's
 * state (1314 and 3: taken already, 1320 and 1322: no longer valid, 1330: waiting for the
 * managers' check).
 */
public class GroupInviteRsp extends Rsp {

    private GroupInviteInfo result;

    public GroupInviteInfo getResult() {
        return result;
    }

    public void setResult(GroupInviteInfo result) {
        this.result = result;
    }

    public static class GroupInviteInfo {
        private long groupId;
        private String groupName;
        private String groupHeadPhoto;
        /** 1: an open group, shown with photo instead of the group head photo. */
        private int isOpen;
        private String photo;
        private int memberCount;
        private long inviterUserId;
        private String inviterUserName;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        /** The name the invite shows: the group's name. */
        public String getShowGroupName() {
            return groupName;
        }

        public String getGroupHeadPhoto() {
            return groupHeadPhoto;
        }

        public void setGroupHeadPhoto(String groupHeadPhoto) {
            this.groupHeadPhoto = groupHeadPhoto;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public boolean isOpenGroup() {
            return isOpen == GroupInfoRsp.GroupInfoBean.GROUP_IS_OPEN;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public long getInviterUserId() {
            return inviterUserId;
        }

        public void setInviterUserId(long inviterUserId) {
            this.inviterUserId = inviterUserId;
        }

        public String getInviterUserName() {
            return inviterUserName;
        }

        public void setInviterUserName(String inviterUserName) {
            this.inviterUserName = inviterUserName;
        }
    }
}
