/*
 * Holds the mute setting for a chat between two user ids, together with when it was created and
 * last changed. The mute flag is an int that starts as DISTURB_CLOSE. isDisturb turns it into a
 * boolean, and isDisturbChange compares the flag and its change time with another record to tell
 * whether the setting changed.
 */
package com.vv51.mvbox.db2.module;

import com.vv51.mvbox.db2.DbBaseInfo;
import com.vv51.mvbox.vvbase.IUnProguard;

/**
 * 聊天的免打扰类
 */
public class UseTopAndDisturbInfo extends DbBaseInfo implements IUnProguard {
    private String userId;
    private String srcUserId;
    //disturb/top修改时间
    private long disturbUpdateTime;
    private long createTime;

    public final static int DISTURB_OPEN = 1;
    public final static int DISTURB_CLOSE = 2;
    //是否免打扰 1 免打扰 2 不免打扰
    private int isDisturb = DISTURB_CLOSE;
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getDisturbUpdateTime() {
        return disturbUpdateTime;
    }

    public void setDisturbUpdateTime(long disturbUpdateTime) {
        this.disturbUpdateTime = disturbUpdateTime;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    public String getSrcUserId() {
        return srcUserId;
    }

    public void setSrcUserId(String srcUserId) {
        this.srcUserId = srcUserId;
    }

    /**
     * Only the value 1 (DISTURB_OPEN) counts as muted; 2, 0 or any other number reads as not
     * muted.
     */
    public boolean isDisturb(){
        return getIsDisturb() == DISTURB_OPEN;
    }

    /**
     * A null argument gives false. Otherwise a differing change time alone is enough: flag 1 on
     * both with times 100 and 200 gives true. userId, srcUserId and createTime are not compared.
     */
    public boolean isDisturbChange(UseTopAndDisturbInfo cmpInfo) {
        if(cmpInfo == null){
            return false;
        }
        if ((disturbUpdateTime != cmpInfo.getDisturbUpdateTime()) ||
                (getIsDisturb() != cmpInfo.getIsDisturb())){
            return true;
        }

        return false;
    }

}
