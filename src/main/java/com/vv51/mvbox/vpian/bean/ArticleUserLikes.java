/*
 * Mutable data holder for one like record: the user and target user ids, object id, like id, type
 * and status, raw creation and update times, a separately stored formatted creation time, the
 * liking user's UserSimpleInfo and a DataLimitCfgItem. It contains only getters and setters, with
 * no validation or derived values.
 */
package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

public class ArticleUserLikes {

    private long userID;
    private long toUserID;
    private long createtime;
    private long updateTime;
    private int status;
    private int objectID;
    private int type;
    private int likeID;
    private UserSimpleInfo userSimpleInfo;
    /**
     * Set by its own setter; nothing here derives it from createtime, so the two can differ.
     */
    private String createTimeByFormat;
    /**
     * Accessed through getDataLimitItem and setDataLimitItem, which drop the m prefix.
     */
    private DataLimitCfgItem mDataLimitItem;

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public long getCreatetime() {
        return createtime;
    }

    public DataLimitCfgItem getDataLimitItem() {
        return mDataLimitItem;
    }

    public int getLikeID() {
        return likeID;
    }

    public int getObjectID() {
        return objectID;
    }

    public int getStatus() {
        return status;
    }

    public long getToUserID() {
        return toUserID;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserID() {
        return userID;
    }

    public UserSimpleInfo getUserSimpleInfo() {
        return userSimpleInfo;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDataLimitItem(DataLimitCfgItem dataLimitItem) {
        mDataLimitItem = dataLimitItem;
    }

    public void setLikeID(int likeID) {
        this.likeID = likeID;
    }

    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserSimpleInfo(UserSimpleInfo userSimpleInfo) {
        this.userSimpleInfo = userSimpleInfo;
    }
}
