/*
 * Holds one record's worth of fields as a mutable bean. Each setter stores its argument unchanged
 * and each getter returns the stored value, with no checks, conversions or links between fields.
 * Fields that are never set keep Java defaults: numbers read as 0, the flag as false, and strings
 * and mDataLimitItem as null. Two accessor pairs use names that differ from their fields, relation
 * for relation2 and DataLimitItem for mDataLimitItem. Anything that maps by bean property names
 * therefore sees those names rather than the field names.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

public class WorksPraiseBean {

    private String authInfo;
    private int authState;
    private int authType;
    /**
     * beginIndex and beginIndexAddRows are stored independently, and nothing here computes one
     * from the other or from rows. A caller that changes beginIndex or rows must also set
     * beginIndexAddRows itself.
     */
    private int beginIndex;
    private int beginIndexAddRows;
    private int commentType;
    /**
     * Both time strings are kept exactly as given, so setting createTime does not refresh
     * createTimeByFormat.
     */
    private String createTime;
    private String createTimeByFormat;
    private String gradeUrl;
    private DataLimitCfgItem mDataLimitItem;
    private String nickname;
    /**
     * objectID and objectIDs are separate fields with different types, and neither is parsed from
     * or written into the other.
     */
    private int objectID;
    private String objectIDs;
    private String order;
    private String photo1;
    private int relation2;
    private int rows;
    private String sort;
    private int status;
    private int toUserID;
    private int type;
    /**
     * userID is a long while toUserID is an int, so a value above Integer.MAX_VALUE fits only in
     * userID.
     */
    private long userID;
    private boolean validActivityUser;
    private int vip;

    public String getAuthInfo() {
        return authInfo;
    }

    public int getAuthState() {
        return authState;
    }

    public int getAuthType() {
        return authType;
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    public int getBeginIndexAddRows() {
        return beginIndexAddRows;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public DataLimitCfgItem getDataLimitItem() {
        return mDataLimitItem;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getObjectID() {
        return objectID;
    }

    public String getObjectIDs() {
        return objectIDs;
    }

    public String getOrder() {
        return order;
    }

    public String getPhoto1() {
        return photo1;
    }

    /**
     * Reads relation2, and this pair with setRelation is the only way to reach that field from
     * outside the class.
     */
    public int getRelation() {
        return relation2;
    }

    public int getRows() {
        return rows;
    }

    public String getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getToUserID() {
        return toUserID;
    }

    public int getType() {
        return type;
    }

    public long getUserID() {
        return userID;
    }

    public int getVip() {
        return vip;
    }

    public boolean isValidActivityUser() {
        return validActivityUser;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setBeginIndex(int beginIndex) {
        this.beginIndex = beginIndex;
    }

    public void setBeginIndexAddRows(int beginIndexAddRows) {
        this.beginIndexAddRows = beginIndexAddRows;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    /**
     * Stores the reference as passed, so later changes made to that DataLimitCfgItem are seen
     * through getDataLimitItem.
     */
    public void setDataLimitItem(DataLimitCfgItem mDataLimitItem) {
        this.mDataLimitItem = mDataLimitItem;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public void setObjectIDs(String objectIDs) {
        this.objectIDs = objectIDs;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setRelation(int relation) {
        this.relation2 = relation;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToUserID(int toUserID) {
        this.toUserID = toUserID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setValidActivityUser(boolean validActivityUser) {
        this.validActivityUser = validActivityUser;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
