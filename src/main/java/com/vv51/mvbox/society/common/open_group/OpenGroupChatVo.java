package com.vv51.mvbox.society.common.open_group;

/** An open group's card as chat messages carry it (JSON): the group, its name, photo and member count. */
public class OpenGroupChatVo {

    private long groupId;
    private String name;
    private String photo;
    private int memberCount;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
