/*
 * Keep-annotated record for one follower notification, with plain getters and setters.
 * FollowsRecyclerAdapter reads the nickname, opsTime and photo1 to draw a row. It uses targetId to
 * open the user page and to follow or unfollow. It overwrites relation in place with the code that
 * a follow or unfollow returns, so the row's button reflects the new state.
 */
package com.mirato.tg.home.systemmessage.follows;

import androidx.annotation.Keep;

/**
 * @description: 信息列表item
 **/
@Keep
public class FollowingListItem {
    private String cursor;
    private String description;
    private String nickName;
    private long opsTime;
    private String photo1;
    /**
     * Relation code tested through Relation.Companion.isFollowedOrFriend to pick the follow
     * button's label and style.
     */
    private int relation;
    private long targetId;
    private String uname;

    public String getCursor() {
        return cursor;
    }

    public String getDescription() {
        return description;
    }

    public String getNickName() {
        return nickName;
    }

    public long getOpsTime() {
        return opsTime;
    }

    public String getPhoto1() {
        return photo1;
    }

    public int getRelation() {
        return relation;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getUname() {
        return uname;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpsTime(long opsTime) {
        this.opsTime = opsTime;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
