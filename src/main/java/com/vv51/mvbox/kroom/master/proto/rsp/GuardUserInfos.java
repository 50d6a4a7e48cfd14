/*
 * Plain bean for one guard entry, linking a user ID and rank with a UserInfo record from the
 * repository entities. It differs from the nested GuardUserInfos in GuardRankUserInfoRsp: expiry
 * is a long here and the user record is UserInfo rather than KRoomUser.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.repository.entities.UserInfo;

public class GuardUserInfos {

    private long exprieTime;
    private long guardUID;
    private int rank;
    /**
     * Explicit 0, the same as the default for a long field.
     */
    private long userID = 0;
    private UserInfo userInfo;

    public long getExprieTime() {
        return exprieTime;
    }

    public long getGuardUID() {
        return guardUID;
    }

    public int getRank() {
        return rank;
    }

    public long getUserID() {
        return userID;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setExprieTime(long exprieTime) {
        this.exprieTime = exprieTime;
    }

    public void setGuardUID(long guardUID) {
        this.guardUID = guardUID;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
