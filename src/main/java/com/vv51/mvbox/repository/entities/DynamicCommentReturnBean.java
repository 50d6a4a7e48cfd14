/*
 * Carries a comment as returned from the server, with author photo, auth and vip data and the
 * replied-to user's id and nickname as strings. DynamicCommentBean.create copies from it.
 */
package com.vv51.mvbox.repository.entities;

import com.obleria.base.model.AuthInfo;

public class DynamicCommentReturnBean extends BaseDynamicCommentBean {

    /**
     * 头像
     */
    private String photo;
    /**
     * 用户全部认证信息
     */
    private String authInfo;
    /**
     * 用户认证类型
     */
    private int authType;
    /**
     * 回复对应用户id
     */
    private String pUserId;
    /**
     * 回复对应用户昵称
     */
    private String pNickName;
    /**
     * vip
     */
    private int vip;

    /**
     * Cache for getRealAuthInfo. Unlike the matching field in DynamicCommentBean, it is not marked
     * transient.
     */
    private AuthInfo mAuthInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public int getAuthType() {
        return authType;
    }

    public String getPNickName() {
        return pNickName;
    }

    public String getPUserId() {
        return pUserId;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Built on the first call from authInfo and authType and then reused, so later setter calls do
     * not reach it.
     */
    public AuthInfo getRealAuthInfo() {
        if (mAuthInfo == null) {
            mAuthInfo = new AuthInfo();
            mAuthInfo.setAuthInfo(authInfo);
            mAuthInfo.setAuthType(authType);
        }
        return mAuthInfo;
    }

    public int getVip() {
        return vip;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setPNickName(String pNickName) {
        this.pNickName = pNickName;
    }

    public void setPUserId(String pUserId) {
        this.pUserId = pUserId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
