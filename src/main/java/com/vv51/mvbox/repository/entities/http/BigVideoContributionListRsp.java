/*
 * Holds one video's contribution ranking as three parts filled through plain setters: a list of
 * ranked entries, a summary of totals for the video, and one extra entry in the same shape as the
 * list entries. MyDataBean carries per-user figures such as rank, flower count and gift money,
 * plus display data like nickname, avatar and levels. InfoBean carries totals and owner details
 * for the video as a whole. No method here derives, sorts or checks anything, so every value is
 * exactly what was last set and a field that was never set stays null or zero.
 */
package com.vv51.mvbox.repository.entities.http;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 功能描述：
 * 视频贡献榜
 */
public class BigVideoContributionListRsp extends Rsp{
    /**
     * Entries are kept in the order they were set; nothing here sorts them by the rank field, so
     * list position and rank can differ if the source sends them unsorted.
     */
    private List<MyDataBean> dataList;
    private InfoBean info;
    /**
     * Uses the same MyDataBean type as the list entries, so any code that reads a list entry can
     * read this one too; it stays null when never set.
     */
    private MyDataBean myData;

    public List<MyDataBean> getDataList() {
        return dataList;
    }

    public InfoBean getInfo() {
        return info;
    }

    public MyDataBean getMyData() {
        return myData;
    }

    public void setDataList(List<MyDataBean> dataList) {
        this.dataList = dataList;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setMyData(MyDataBean myData) {
        this.myData = myData;
    }

    /**
     * Implements Serializable with a fixed serialVersionUID of 1, so Java serialization does not
     * reject instances for a computed-ID mismatch; field changes must still stay compatible with
     * instances serialized earlier.
     */
    public static class MyDataBean implements Serializable{
        private static final long serialVersionUID = 1L;
        private int authType;//用户认证类型
        /**
         * Time values are plain longs with no conversion here; any formatting happens in the
         * reader.
         */
        private long createTime;
        /**
         * Flower count and gift money are long totals, while most identifiers in this class are
         * int.
         */
        private long flowerTotalCount;
        private long giftTotalMoney;
        private String gradeUrl;//财富头像框
        /**
         * id, userID and realUserID are three separate ints; nothing here links or checks one
         * against another.
         */
        private int id;
        /**
         * The flag does not alter nickName, userImg or userID in this object, so a reader showing
         * an anonymous entry must hide those fields itself.
         */
        private int isAnonymous;// 是否匿名   //0不匿名；1匿名
        /**
         * wealthLevel keeps its value even when this flag is 1; hiding it is left to the reader
         * that checks the flag.
         */
        private int isHideWealthLevel;//0:显示财富等级；1:隐藏财富等级
        private String nickName;
        /**
         * Stored exactly as received; a value of 0 is also what an unset field returns.
         */
        private int rank;
        private int realUserID;
        private int singerLevel;//歌手等级
        private long updateTime;
        private int userID;
        private String userImg;
        private int videoId;
        private int vip;
        private int wealthLevel;

        public int getAuthType() {
            return authType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getFlowerTotalCount() {
            return flowerTotalCount;
        }

        public long getGiftTotalMoney() {
            return giftTotalMoney;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public int getId() {
            return id;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public int getIsHideWealthLevel() {
            return isHideWealthLevel;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public int getRealUserID() {
            return realUserID;
        }

        public int getSingerLevel() {
            return singerLevel;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserImg() {
            return userImg;
        }

        public int getVideoId() {
            return videoId;
        }

        public int getVip() {
            return vip;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFlowerTotalCount(long flowerTotalCount) {
            this.flowerTotalCount = flowerTotalCount;
        }

        public void setGiftTotalMoney(long giftTotalMoney) {
            this.giftTotalMoney = giftTotalMoney;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public void setIsHideWealthLevel(int isHideWealthLevel) {
            this.isHideWealthLevel = isHideWealthLevel;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRealUserID(int realUserID) {
            this.realUserID = realUserID;
        }

        public void setSingerLevel(int singerLevel) {
            this.singerLevel = singerLevel;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }

    /**
     * Also Serializable with serialVersionUID 1. Its totals are kept apart from the entries;
     * nothing checks that totalFlower or totalDiamond equals the sum of the entries' counts.
     */
    public static class InfoBean implements Serializable{
        private static final long serialVersionUID = 1L;
        private long totalDiamond;
        private long totalFlower;
        /**
         * Each MyDataBean also has its own videoId; no check ties the two together.
         */
        private int videoId;
        private String videoTitle;
        private int videoUserID;
        private String videoUserNickName;

        public long getTotalDiamond() {
            return totalDiamond;
        }

        public long getTotalFlower() {
            return totalFlower;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public int getVideoUserID() {
            return videoUserID;
        }

        public String getVideoUserNickName() {
            return videoUserNickName;
        }

        public void setTotalDiamond(long totalDiamond) {
            this.totalDiamond = totalDiamond;
        }

        public void setTotalFlower(long totalFlower) {
            this.totalFlower = totalFlower;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoUserID(int videoUserID) {
            this.videoUserID = videoUserID;
        }

        public void setVideoUserNickName(String videoUserNickName) {
            this.videoUserNickName = videoUserNickName;
        }
    }
}
