/*
 * Holds a remark name that one user set for another, with its update time. The text getters turn a
 * null field into an empty string, and isRemarkChange compares the time and name against another
 * record.
 */
package com.vv51.mvbox.db2.module;

import com.vv51.mvbox.db2.DbBaseInfo;
import com.vv51.mvbox.vvbase.IUnProguard;

/**
 * 用户备注信息
 */
public class UserRemarkInfo extends DbBaseInfo implements IUnProguard {
    //备注名
    private String remarksName;

    private String srcUserId;

    private String userId;
    //更新时间
    private long updateTime;

    /**
     * Returns "" for a name that was never set, so callers need no null check.
     */
    public String getRemarksName() {
        return remarksName == null ? "" : remarksName;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public String getSrcUserId() {
        return srcUserId == null ? "" : srcUserId;
    }

    public void setSrcUserId(String srcUserId) {
        this.srcUserId = srcUserId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    @Override
    public String toString() {
        // Prints the raw fields, so an unset name shows as null here even though getRemarksName
        // returns an empty string.
        return "UserRemarkInfo{" +
                "remarksName='" + remarksName + '\'' +
                ", srcUserId='" + srcUserId + '\'' +
                ", userId='" + userId + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }

    /**
     * A null argument gives false. Names are compared through the getters, so a null name and an
     * empty name count as equal. A change in updateTime alone, such as 10 against 11, gives true.
     */
    public boolean isRemarkChange(UserRemarkInfo cmpInfo) {
        if (cmpInfo == null) {
            return false;
        }
        return (updateTime != cmpInfo.getUpdateTime())
                || (!getRemarksName().equals(cmpInfo.getRemarksName()));

    }
}
