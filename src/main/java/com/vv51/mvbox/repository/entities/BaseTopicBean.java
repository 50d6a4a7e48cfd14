/*
 * A topic record with author profile fields, billboard placement, creation time, relation and vip
 * values, mapped to and from JSON with fastjson. The auth-info accessors are excluded from JSON in
 * both directions, so that value is set only by code. The user id is kept as a string and
 * converted to a long on demand.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.annotation.JSONField;
import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.util.StringUtils;

public class BaseTopicBean {

    private AuthInfo authInfo;
    private String billboardName;
    private String billboardNameNew;
    /**
     * A boxed Integer, so a missing position stays null instead of becoming 0; the same holds for
     * the new position.
     */
    private Integer billboardPos;
    private Integer billboardPosNew;
    private String createTimeByFormat;
    private String createTimeMills;
    /**
     * Starts as an empty string so readers see "" before any name is set. setNickName(null) can
     * still make it null.
     */
    private String nickName = "";
    private String userID;
    private String userPhoto;
    private String pendant;
    private long topicId;
    private String topicName;
    private int relation;
    private int vip;
    private int hitBillboardFlag;
    private int pendantScale;

    /**
     * The annotation on both getter and setter keeps fastjson from writing or filling this
     * property.
     */
    @JSONField(serialize = false, deserialize = false)
    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public String getBillboardName() {
        return billboardName;
    }

    public String getBillboardNameNew() {
        return billboardNameNew;
    }

    public Integer getBillboardPos() {
        return billboardPos;
    }

    public Integer getBillboardPosNew() {
        return billboardPosNew;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public String getCreateTimeMills() {
        return createTimeMills;
    }

    public int getHitBillboardFlag() {
        return hitBillboardFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPendant() {
        return pendant;
    }

    public int getPendantScale() {
        return pendantScale;
    }

    public int getRelation() {
        return relation;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getVip() {
        return vip;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setBillboardName(String billboardName) {
        this.billboardName = billboardName;
    }

    public void setBillboardNameNew(String billboardNameNew) {
        this.billboardNameNew = billboardNameNew;
    }

    public void setBillboardPos(Integer billboardPos) {
        this.billboardPos = billboardPos;
    }

    public void setBillboardPosNew(Integer billboardPosNew) {
        this.billboardPosNew = billboardPosNew;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public void setCreateTimeMills(String createTimeMills) {
        this.createTimeMills = createTimeMills;
    }

    public void setHitBillboardFlag(int hitBillboardFlag) {
        this.hitBillboardFlag = hitBillboardFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setPendantScale(int pendantScale) {
        this.pendantScale = pendantScale;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public long toLongUserId() {
        // A null or empty id gives 0, and anything else goes through Long.parseLong. For example,
        // "123" gives 123 and "abc" throws NumberFormatException.
        return StringUtils.isEmpty(getUserID()) ? 0L : Long.parseLong(getUserID());
    }
}
