/*
 * Adapts an invite-list user bean to LinkMicUserInfo, reading each field straight from the bean
 * and building auth data fresh on each call.
 */
package com.vv51.mvbox.vvlive.bean;

import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.InviteLiveAuthorUserListRsp;

public class LinkMicUserInfoInvite extends LinkMicUserInfo<InviteLiveAuthorUserListRsp.UsersBean> {

    public LinkMicUserInfoInvite(InviteLiveAuthorUserListRsp.UsersBean usersBean) {
        super(usersBean);
        // A user who is already live starts in LINK_STATE_LINK; every other user keeps the base
        // default of LINK_STATE_INVITE.
        if (usersBean.isOnLiving()) {
            linkState = LINK_STATE_LINK;
        }
    }

    @Override
    public long getUserId() {
        return bean.getUserID();
    }

    @Override
    public int getSingerLevel() {
        return bean.getSingerLevel();
    }

    @Override
    public int getSex() {
        return bean.getGender();
    }

    @Override
    public String getUserNickName() {
        return bean.getNickName();
    }

    @Override
    public long getLiveId() {
        return bean.getLiveID();
    }

    @Override
    public String getUserImage() {
        return bean.getUserImg();
    }

    @Override
    public int getRelation() {
        return bean.getRelationType();
    }

    @Override
    public long getOnlieCount() {
        return bean.getOnlineCount();
    }

    @Override
    public boolean isRandom() {
        // Invite entries are never reported as random.
        return false;
    }

    @Override
    public AuthInfo getAuthInfo(){
        // Builds a new AuthInfo from the bean's three auth fields on every call.
        AuthInfo authInfo = new AuthInfo();
        authInfo.setAuthType(bean.getVvmusicAuthType());
        authInfo.setAuthInfo(bean.getVvmusicAuthInfo());
        authInfo.setGradeUrl(bean.getGradeUrl());
        return authInfo;
    }
}
