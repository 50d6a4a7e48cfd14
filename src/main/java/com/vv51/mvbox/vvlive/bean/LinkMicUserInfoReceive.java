/*
 * Adapts a remote link room entry to LinkMicUserInfo, taking the user id and live id from the room
 * and the level, gender, name and avatar from its anchor info. Relation, online count and auth
 * data come from an optional relations bean. When that bean is absent they fall back to 0 or an
 * AuthInfo with nothing set. The class also carries a change state and a rejected flag, both of
 * which callers set.
 */
package com.vv51.mvbox.vvlive.bean;

import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineRoomInfo;

public class LinkMicUserInfoReceive extends LinkMicUserInfo<RemoteLineRoomInfo> {
    public LinkMicUserInfoReceive(RemoteLineRoomInfo roomInfo) {
        super(roomInfo);
    }

    /**
     * Values for state; a new instance holds 0, which is none of them, until setState is called.
     */
    public static final int STATE_ADD = 1;
    public static final int STATE_REMOVE = 2;
    public static final int STATE_UPDATE = 3;
    private int state;      // 当前的状态标识

    private boolean isReject; // 是否拒绝了连线邀请

    @Override
    public long getUserId() {
        return bean.getAnchorid();
    }

    @Override
    public int getSingerLevel() {
        // Calls getAnchorinfo without a null check, as do the gender, name and avatar getters
        // below.
        return bean.getAnchorinfo().getSingerLevel();
    }

    @Override
    public int getSex() {
        return bean.getAnchorinfo().getGender().shortValue();
    }

    @Override
    public String getUserNickName() {
        return bean.getAnchorinfo().getNickName();
    }

    @Override
    public long getLiveId() {
        return bean.getLiveid();
    }

    @Override
    public String getUserImage() {
        return bean.getAnchorinfo().getUserImg();
    }

    @Override
    public int getRelation() {
        if (bean.getLiveRelationsBean() == null) {
            // 0 matches neither RELATION_ATTENTION nor RELATION_TOGETHER.
            return 0;
        }

        return bean.getLiveRelationsBean().getRelationType();
    }

    @Override
    public long getOnlieCount() {
        return bean.getLiveRelationsBean() == null ? 0 : bean.getLiveRelationsBean().getOnlineCount();
    }

    @Override
    public boolean isRandom() {
        return bean.isRandom();
    }

    @Override
    public AuthInfo getAuthInfo(){
        // Without a relations bean this returns an AuthInfo with no fields set, rather than null.
        AuthInfo authInfo = new AuthInfo();
        if (bean.getLiveRelationsBean() != null) {
            authInfo.setAuthType(bean.getLiveRelationsBean().getVvmusicAuthType());
            authInfo.setAuthInfo(bean.getLiveRelationsBean().getVvmusicAuthInfo());
            authInfo.setGradeUrl(bean.getLiveRelationsBean().getGradeUrl());
        }
        return authInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isReject() {
        return isReject;
    }

    public void setReject(boolean reject) {
        isReject = reject;
    }
}
