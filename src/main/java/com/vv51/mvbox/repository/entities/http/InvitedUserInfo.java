/*
 * Carries one group-invitation record: the group's id, name, head photo and member count, the
 * inviting and invited users, an operate code and rich content text. Beyond plain accessors,
 * toSpaceUser copies the invited user into a new SpaceUser for code that works with that type.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.SpaceUser;

public class InvitedUserInfo {
    private long eventId;
    private String groupHeadPhoto;
    private long groupId;
    private String groupName;
    private String invitedPhoto;
    /**
     * An int, unlike the long inviterUserId; toSpaceUser turns it into a decimal string.
     */
    private int invitedUserId;
    private String invitedUserName;
    private long inviterUserId;
    private String inviterUserName;
    private int memberCount;
    private int operate;
    private String richContent;

    public long getEventId() {
        return eventId;
    }

    public String getGroupHeadPhoto() {
        return groupHeadPhoto;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getInvitedPhoto() {
        return invitedPhoto;
    }

    public int getInvitedUserId() {
        return invitedUserId;
    }

    public String getInvitedUserName() {
        return invitedUserName;
    }

    public long getInviterUserId() {
        return inviterUserId;
    }

    public String getInviterUserName() {
        return inviterUserName;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getOperate() {
        return operate;
    }

    public String getRichContent() {
        return richContent;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setGroupHeadPhoto(String groupHeadPhoto) {
        this.groupHeadPhoto = groupHeadPhoto;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInvitedPhoto(String invitedPhoto) {
        this.invitedPhoto = invitedPhoto;
    }

    public void setInvitedUserId(int invitedUserId) {
        this.invitedUserId = invitedUserId;
    }

    public void setInvitedUserName(String invitedUserName) {
        this.invitedUserName = invitedUserName;
    }

    public void setInviterUserId(long inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public void setInviterUserName(String inviterUserName) {
        this.inviterUserName = inviterUserName;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setRichContent(String richContent) {
        this.richContent = richContent;
    }

    /**
     * Builds a fresh SpaceUser on each call from the invited user's photo, id and name only. Group
     * and inviter fields are not carried over, and later edits to this object do not reach a
     * SpaceUser already returned.
     */
    public SpaceUser toSpaceUser() {
        SpaceUser tmp = new SpaceUser();
        tmp.setPhoto1(invitedPhoto);
        // String concatenation gives the decimal form, so an id of 42 becomes "42" and a negative
        // id keeps its minus sign.
        tmp.setUserID("" + invitedUserId);
        tmp.setNickName(invitedUserName);
        return tmp;
    }
}
