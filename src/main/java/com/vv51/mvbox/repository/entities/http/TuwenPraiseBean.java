/*
 * Holds one praise (like) record and serves it to the praise list through
 * IRecvPraise.UIDataSource. It stores who gave the praise (photo, nickname, vip, grade and auth
 * data) and the praised post as a MsgPraiseTuwenBean. The ids here are int, unlike the long ids in
 * TuwenCommentCommonResult. fillRemark replaces the nickname with a saved remark and should run
 * before display.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import remark.RemarkService;

public class TuwenPraiseBean implements IRecvPraise.UIDataSource {
    private int vip;
    private String gradeUrl;
    private String authInfo;
    private int authType;
    private String photo;
    private int userId;
    private String nickName;
    private int praiseId;
    private MsgPraiseTuwenBean tuwen;
    private int tuwenId;

    /**
     * The user id is looked up as a decimal string, e.g. 42 becomes "42". A null or empty remark
     * keeps the server nickname.
     */
    public void fillRemark() {
        String remark = RemarkService.getInstance().getRemark(userId + "");
        if (!TextUtils.isEmpty(remark)) {
            setNickName(remark);
        }
    }

    @Override
    public String getAuthInfo() {
        return authInfo;
    }

    @Override
    public int getAuthType() {
        return authType;
    }

    @Override
    public String getGradeUrl() {
        return gradeUrl;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    public int getPraiseId() {
        return praiseId;
    }

    /**
     * A praise on a post carries no share record, so this always returns null.
     */
    @Override
    public IRecvPraise.IShareDataBean getShareBean() {
        return null;
    }

    /**
     * Returns the stored post bean; it is null when setTuwen has not been called.
     */
    @Override
    public IRecvPraise.ISubDataBean getSubBean() {
        return getTuwen();
    }

    public MsgPraiseTuwenBean getTuwen() {
        return tuwen;
    }

    public int getTuwenId() {
        return tuwenId;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int getVip() {
        return vip;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPraiseId(int praiseId) {
        this.praiseId = praiseId;
    }

    public void setTuwen(MsgPraiseTuwenBean tuwen) {
        this.tuwen = tuwen;
    }

    public void setTuwenId(int tuwenId) {
        this.tuwenId = tuwenId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
