/*
 * Holds the reply to a user-list request as a list of flat per-user records, and extends
 * VVProtoRsp for whatever response fields that base class supplies. The outer object only stores
 * and hands back the list. Each UsersBean is a mutable record with one plain getter and setter per
 * field and no logic, validation or defaults of its own. A field that is never set keeps the Java
 * default: 0 for numbers, false for the boolean, and null for strings and lists.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class InviteLiveAuthorUserListRsp extends VVProtoRsp {

    /**
     * Stays null until setUsers is called, so readers must check for null as well as for an empty
     * list.
     */
    private List<UsersBean> users;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this response.
     */
    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show through
     * getUsers.
     */
    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Static nested, so instances can be built without an outer response object, one for each
     * entry in the users list.
     */
    public static class UsersBean {

        private String constellation;
        private String paramCoverImg;
        private String coverImg;
        /**
         * User IDs here are int, while LineLiveInfoRsp.LiveInfo carries userID as a long. Storing
         * such a long into this field truncates any value above Integer.MAX_VALUE.
         */
        private int userID;
        private int level;
        private int userIDExt;
        private int singerLevel;
        private int userType;
        private String nickName;
        /**
         * Scores are long while the matching levels are int, so a score can go beyond the int
         * range without overflowing here.
         */
        private long singerScore;
        private String userImg;
        private long wealthScore;
        private String paramUserImg;
        private String gradeUrl;
        private int gender;
        private int protocolFlag;
        /**
         * The accessor pair is named isOnLiving/setOnLiving, which the bean convention reads as a
         * property called onLiving, while the field itself is named isOnLiving. A field-based
         * mapper and an accessor-based one would therefore look for different keys.
         */
        private boolean isOnLiving;
        private String vvmusicAuthInfo;
        private int vvmusicAuthType;
        /**
         * Despite its is-prefix this is an int, not a boolean, and its accessors are
         * getIsMember/setIsMember.
         */
        private int isMember;
        private String hometown;
        private String telephone;
        private int experience;
        private int liveID;
        private int relationType;
        private String description;
        /**
         * Kept as a long with no conversion here, so any unit is left to the caller.
         */
        private long birthday;
        private int wealthLevel;
        private int liveAuthState;
        private int fans;
        private int followCount;
        private int onlineCount;
        /**
         * The element type is left open, so code that reads it gets Object elements and must check
         * and cast each one.
         */
        private List<?> vip;

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getParamCoverImg() {
            return paramCoverImg;
        }

        public void setParamCoverImg(String paramCoverImg) {
            this.paramCoverImg = paramCoverImg;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getUserIDExt() {
            return userIDExt;
        }

        public void setUserIDExt(int userIDExt) {
            this.userIDExt = userIDExt;
        }

        public int getSingerLevel() {
            return singerLevel;
        }

        public void setSingerLevel(int singerLevel) {
            this.singerLevel = singerLevel;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getSingerScore() {
            return singerScore;
        }

        public void setSingerScore(long singerScore) {
            this.singerScore = singerScore;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public long getWealthScore() {
            return wealthScore;
        }

        public void setWealthScore(long wealthScore) {
            this.wealthScore = wealthScore;
        }

        public String getParamUserImg() {
            return paramUserImg;
        }

        public void setParamUserImg(String paramUserImg) {
            this.paramUserImg = paramUserImg;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getProtocolFlag() {
            return protocolFlag;
        }

        public void setProtocolFlag(int protocolFlag) {
            this.protocolFlag = protocolFlag;
        }

        /**
         * Bean-style boolean getter for the isOnLiving field; it returns false when the field was
         * never set.
         */
        public boolean isOnLiving() {
            return isOnLiving;
        }

        public void setOnLiving(boolean isOnLiving) {
            this.isOnLiving = isOnLiving;
        }

        public String getVvmusicAuthInfo() {
            return vvmusicAuthInfo;
        }

        public void setVvmusicAuthInfo(String vvmusicAuthInfo) {
            this.vvmusicAuthInfo = vvmusicAuthInfo;
        }

        public int getVvmusicAuthType() {
            return vvmusicAuthType;
        }

        public void setVvmusicAuthType(int vvmusicAuthType) {
            this.vvmusicAuthType = vvmusicAuthType;
        }

        public int getIsMember() {
            return isMember;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getLiveID() {
            return liveID;
        }

        public void setLiveID(int liveID) {
            this.liveID = liveID;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public int getLiveAuthState() {
            return liveAuthState;
        }

        public void setLiveAuthState(int liveAuthState) {
            this.liveAuthState = liveAuthState;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        /**
         * Returns the wildcard list as it is. Through a List<?> reference a caller cannot add any
         * element except null.
         */
        public List<?> getVip() {
            return vip;
        }

        public void setVip(List<?> vip) {
            this.vip = vip;
        }
    }
}
