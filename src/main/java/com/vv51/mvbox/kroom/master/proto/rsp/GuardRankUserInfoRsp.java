/*
 * Response carrying a ranked list of guard entries plus expiry and grab fields on top of
 * VVProtoRsp. The entries use the nested GuardUserInfos class declared here, not the top-level
 * class of the same name in this package. All fields are plain values set and read through
 * accessors with no logic.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.Date;
import java.util.List;

public class GuardRankUserInfoRsp extends VVProtoRsp {

    /**
     * Long on the response itself, while each nested entry holds its expiry as a Date.
     */
    private long expireTime;
    private long grabUserID;
    private int grabedFromRank;
    /**
     * Inside this file the simple name GuardUserInfos resolves to the nested class below, because
     * a member type shadows a same-named top-level type of the package.
     */
    private List<GuardUserInfos> guardUserInfos;
    /**
     * isExpire and tipExpire are raw ints that the class never maps to booleans.
     */
    private int isExpire;
    private int tipExpire;

    public long getExpireTime() {
        return expireTime;
    }

    public long getGrabUserID() {
        return grabUserID;
    }

    public int getGrabedFromRank() {
        return grabedFromRank;
    }

    public List<GuardUserInfos> getGuardUserInfos() {
        return guardUserInfos;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public int getTipExpire() {
        return tipExpire;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGrabUserID(long grabUserID) {
        this.grabUserID = grabUserID;
    }

    public void setGrabedFromRank(int grabedFromRank) {
        this.grabedFromRank = grabedFromRank;
    }

    public void setGuardUserInfos(List<GuardUserInfos> guardUserInfos) {
        this.guardUserInfos = guardUserInfos;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    public void setTipExpire(int tipExpire) {
        this.tipExpire = tipExpire;
    }

    /**
     * Inner (non-static) class, so each entry needs an enclosing GuardRankUserInfoRsp instance to
     * be created.
     */
    public class GuardUserInfos {

        /**
         * A Date reference, null until set, unlike the long expiry in the top-level
         * GuardUserInfos.
         */
        private Date exprieTime;
        private long guardDay;
        private long guardUID;
        private long loveScore;
        private int rank;
        private long userID;
        private KRoomUser userInfo;

        public Date getExprieTime() {
            return exprieTime;
        }

        public long getGuardDay() {
            return guardDay;
        }

        public long getGuardUID() {
            return guardUID;
        }

        public long getLoveScore() {
            return loveScore;
        }

        public int getRank() {
            return rank;
        }

        public long getUserID() {
            return userID;
        }

        public KRoomUser getUserInfo() {
            return userInfo;
        }

        public void setExprieTime(Date exprieTime) {
            this.exprieTime = exprieTime;
        }

        public void setGuardDay(long guardDay) {
            this.guardDay = guardDay;
        }

        public void setGuardUID(long guardUID) {
            this.guardUID = guardUID;
        }

        /**
         * Takes an int that widens into the long field, so values passed through this setter stay
         * within int range while getLoveScore returns a long.
         */
        public void setLoveScore(int loveScore) {
            this.loveScore = loveScore;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public void setUserInfo(KRoomUser userInfo) {
            this.userInfo = userInfo;
        }
    }
}
