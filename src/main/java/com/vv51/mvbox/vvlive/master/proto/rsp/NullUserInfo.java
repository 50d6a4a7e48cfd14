/*
 * Supplies a single shared placeholder LiveUser whose fields hold zeros, empty strings, an empty
 * vip array and an empty title list. Every setter override shown here has an empty body, so those
 * calls cannot change the shared object. The fields are assigned directly in the private
 * constructor.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.ArrayList;
import java.util.List;

public class NullUserInfo extends LiveUser {

    private static final long serialVersionUID = 1L;
    /**
     * volatile lets threads that read the instance outside the lock see it fully constructed.
     */
    private static volatile NullUserInfo instance;

    /**
     * Assigns the inherited fields directly because the setters overridden below discard their
     * arguments.
     */
    private NullUserInfo() {
        this.userID = Long.valueOf(0);
        this.userIDExt = Long.valueOf(0);
        this.userImg = "";
        this.nickName = "";
        this.gender = Short.valueOf((short)0);
        this.hometown = "";
        this.levelImgUrl = "";
        this.followCount = 0L;
        this.fans = 0L;
        this.followState = 0;
        this.description = "";
        this.liveAuthState = Short.valueOf((short)0);
        this.fansBase = 0L;
        this.saleNumberState = Short.valueOf((short)0);
        this.family = 0;
        this.blacklistLiveID = Long.valueOf(0);
        this.vip = new int[0];
        this.userTitleInfoList = new ArrayList<>();
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two racing threads from each creating one.
     */
    public static NullUserInfo getInstance() {
        if (instance == null) {
            synchronized (NullUserInfo.class) {
                if (instance == null) {
                    instance = new NullUserInfo();
                }
            }
        }
        return instance;
    }

    /**
     * This and every setter below ignore their argument, keeping the placeholder's values as set
     * in the constructor.
     */
    @Override
    public void setBlacklistLiveID(Long id) {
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
    public void setFollowState(Integer followState) {
    }

    @Override
    public void setGender(Short gender) {
    }

    @Override
    public void setHometown(String hometown) {
    }

    @Override
    public void setLevelImgUrl(String imgUrl) {
    }

    @Override
    public void setLiveAuthState(Short liveAuthState) {
    }

    @Override
    public void setNickName(String nickName) {
    }

    @Override
    public void setSaleNumberState(Short stateCode) {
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
    public void setVip(int[] vip) {
    }
}
