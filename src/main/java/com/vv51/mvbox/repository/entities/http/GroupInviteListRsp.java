package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class GroupInviteListRsp extends Rsp {

    /** operate of an invite still waiting for a manager */
    public static final int WAITING_MANAGER_AGREE = 0;
    /** operate of an invite a manager agreed to */
    public static final int MANAGER_AGREED = 1;
    /** operate of an invite that is no longer valid */
    public static final int MANAGER_INVALIDE = 2;
    /** the check value sent when a manager agrees to an invite */
    public static final int MANAGER_AGREE_INVITE = 1;
    /** eventType of a user asking to join an open group (not invited by a member) */
    public static final int EVENT_TYPE_JOIN_OPEN = 2;

    public List<GroupInviteListBean> result;

    public static class GroupInviteListBean {
        private String eventId;
        private int eventType;
        private int operate;
        private int authType;
        private String invitedUserId;
        private String invitedUserName;
        private String invitedPhoto;
        private String invitedReason;
        private String inviterUserId;
        private String inviterUserName;

        public String getEventId() { return eventId; }
        public void setEventId(String eventId) { this.eventId = eventId; }
        public int getEventType() { return eventType; }
        public void setEventType(int eventType) { this.eventType = eventType; }
        public int getOperate() { return operate; }
        public void setOperate(int operate) { this.operate = operate; }
        public int getAuthType() { return authType; }
        public void setAuthType(int authType) { this.authType = authType; }
        public String getInvitedUserId() { return invitedUserId; }
        public void setInvitedUserId(String invitedUserId) { this.invitedUserId = invitedUserId; }
        public String getInvitedUserName() { return invitedUserName; }
        public void setInvitedUserName(String invitedUserName) { this.invitedUserName = invitedUserName; }
        public String getInvitedPhoto() { return invitedPhoto; }
        public void setInvitedPhoto(String invitedPhoto) { this.invitedPhoto = invitedPhoto; }
        public String getInvitedReason() { return invitedReason; }
        public void setInvitedReason(String invitedReason) { this.invitedReason = invitedReason; }
        public String getInviterUserId() { return inviterUserId; }
        public void setInviterUserId(String inviterUserId) { this.inviterUserId = inviterUserId; }
        public String getInviterUserName() { return inviterUserName; }
        public void setInviterUserName(String inviterUserName) { this.inviterUserName = inviterUserName; }
    }
}
