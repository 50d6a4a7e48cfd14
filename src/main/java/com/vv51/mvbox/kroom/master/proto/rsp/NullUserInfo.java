/*
 * Supplies one shared KRoomUser that stands for no user, with zero ids and counts, and empty
 * strings and collections instead of nulls. getInstance creates the object lazily with
 * double-checked locking on a volatile field. Its setters are overridden to do nothing, so writes
 * through them leave the shared object unchanged.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.UserTitleInfo;

import java.util.ArrayList;
import java.util.List;

public class NullUserInfo extends KRoomUser {
    private static final long serialVersionUID = 1L;
    private static volatile NullUserInfo instance = null;

    private NullUserInfo() {
        // Fields are assigned directly rather than through setters, because the setters below
        // ignore their arguments.
        userID = 0;
        userIDExt = 0;
        userImg = "";
        nickName = "";
        gender = 0;
        hometown = "";
        followCount = 0;
        fans = 0;
        followState = 0;
        description = "";
        userType = 0;
        fansBase = 0;
        saleNumberState = 0;
        family = 0;
        // An empty array and an empty list, rather than null, let callers iterate without a null
        // check.
        vip = new int[0];
        userTitleInfoList = new ArrayList<UserTitleInfo>();
    }

    public static NullUserInfo getInstance() {

        // The outer check skips locking once the instance exists. The inner check under the lock
        // stops two threads that both saw null from each building an instance. Because the field
        // is volatile, other threads see the finished object.
        if (instance == null) {
            synchronized (NullUserInfo.class) {
                if (instance == null) {
                    instance = new NullUserInfo();
                }
            }
        }
        return instance;
    }

    @Override
    public void setDescription(String description) {
    }

    @Override
    public void setFamily(int family) {
    }

    @Override
    public void setFans(long fans) {
    }

    @Override
    public void setFansBase(long fansBase) {
    }

    @Override
    public void setFollowCount(long followCount) {
    }

    @Override
    public void setFollowState(int followState) {
    }

    @Override
    public void setGender(short gender) {
    }

    @Override
    public void setHometown(String hometown) {
    }

    @Override
    public void setNickName(String nickName) {
    }

    @Override
    public void setSaleNumberState(short saleNumberState) {
    }

    @Override
    public void setUserID(long userID) {
    }

    @Override
    public void setUserIDExt(long userIDExt) {
    }

    @Override
    public void setUserImg(String userImg) {
    }

    @Override
    public void setUserTitleInfoList(List<UserTitleInfo> userTitleInfoList) {
    }

    @Override
    public void setUserType(short userType) {
    }

    @Override
    public void setVip(int[] vip) {
    }

}
