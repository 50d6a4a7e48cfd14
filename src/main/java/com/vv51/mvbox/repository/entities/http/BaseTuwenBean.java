/*
 * Holds the author and engagement fields that subclasses share: nickname, numeric user id, photo,
 * auth type, vip flag, grade image link, praise state, comment, praise and share counts, and a
 * relation value. Each field is private and is reached through its own getter and setter. The
 * AuthInfo property is excluded from fastjson in both directions, so it is set and read only from
 * code.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class BaseTuwenBean {

    private String nickName;
    private long userId;
    private String photo;
    private short authType;
    private short vip;
    private String gradeUrl;
    private int isPraised;
    private int commentNum;
    private int praiseNum;
    private int shareNum;
    private int relation;
    private com.obleria.base.model.AuthInfo authInfo;


    /**
     * Serialize and deserialize are both false on the getter and the setter, so JSON text never
     * writes or fills this property; it stays null until setAuthInfo is called.
     */
    @JSONField(serialize = false, deserialize = false)
    public com.obleria.base.model.AuthInfo getAuthInfo() {
        return authInfo;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setAuthInfo(com.obleria.base.model.AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public String getNickName() {
        // Null becomes an empty string, so callers can use the nickname without a null check;
        // getPhoto and getGradeUrl return null as it is.
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
    
    /**
     * Gives the decimal form of userId with no padding: 1024 gives "1024", and an id that was
     * never set gives "0".
     */
    public String getUserIdStr() {
    	return String.valueOf(userId);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public short getAuthType() {
        return authType;
    }

    public void setAuthType(short authType) {
        this.authType = authType;
    }

    public short getVip() {
        return vip;
    }

    public void setVip(short vip) {
        this.vip = vip;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
