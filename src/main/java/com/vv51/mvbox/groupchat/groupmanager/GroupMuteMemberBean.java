package com.vv51.mvbox.groupchat.groupmanager;

/** A muted member of a group, as the mute list shows it. */
public class GroupMuteMemberBean {

    private long userId;
    private String nickname;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
