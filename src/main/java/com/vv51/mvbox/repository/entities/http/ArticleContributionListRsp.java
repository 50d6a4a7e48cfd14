/*
 * Holds a response made of three parts on top of Rsp: a list of DataListBean entries, an InfoBean
 * with totals, and a single MyDataBean. The outer getters and setters store and return references
 * as given, so any of the three is null if it was never set. The nested types are static, so each
 * can be built, serialized and passed around without an instance of the outer class. DataListBean
 * and MyDataBean declare the same fields but are unrelated types, so code handling both needs two
 * paths or a field-by-field copy.
 */
package com.vv51.mvbox.repository.entities.http;

import java.io.Serializable;
import java.util.List;

public class ArticleContributionListRsp extends Rsp{

    /**
     * dataList may be null as well as empty, and nothing here substitutes an empty list.
     */
    private List<DataListBean> dataList;
    private InfoBean info;
    /**
     * myData is a single object, not a list, and is kept apart from dataList. An entry with the
     * same userID may appear in both, and nothing here removes the duplicate.
     */
    private MyDataBean myData;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public InfoBean getInfo() {
        return info;
    }

    public MyDataBean getMyData() {
        return myData;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setMyData(MyDataBean myData) {
        this.myData = myData;
    }

    /**
     * Implements Serializable with a fixed serialVersionUID of 1L, so a serialized stream still
     * matches after fields are added or removed, and new fields read as defaults. Changing the
     * value makes older streams fail to deserialize with InvalidClassException.
     */
    public static class DataListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * articleId here and articleId in InfoBean are separate copies, and nothing checks that an
         * entry's value matches the info block's.
         */
        private int articleId;
        private int userID;
        private String nickName;
        private String userImg;
        private int rank;
        private int vip;
        private String gradeUrl;
        private int singerLevel;
        private int wealthLevel;
        /**
         * giftTotalMoney and flowerTotalCount are long, so totals beyond Integer.MAX_VALUE are
         * kept without overflow.
         */
        private long giftTotalMoney;
        private long flowerTotalCount;

        /**
         * id is a separate int from articleId and userID, and the three are set independently.
         */
        private int id;
        /**
         * createTime and updateTime are long numbers here rather than strings as in
         * WorksPraiseBean, and no unit or format conversion is done.
         */
        private long createTime;
        private long updateTime;

        private int authType;
        /**
         * isAnonymous and isHideWealthLevel are int flags stored as given. Reading nickName,
         * userImg or wealthLevel returns the stored value whatever these flags hold.
         */
        private int isAnonymous;
        private int isHideWealthLevel;

        public int getArticleId() {
            return articleId;
        }

        public int getUserID() {
            return userID;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImg() {
            return userImg;
        }

        public int getRank() {
            return rank;
        }

        public int getVip() {
            return vip;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public int getSingerLevel() {
            return singerLevel;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public long getGiftTotalMoney() {
            return giftTotalMoney;
        }

        public long getFlowerTotalCount() {
            return flowerTotalCount;
        }

        public int getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getAuthType() {
            return authType;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        /**
         * Returns the raw int, with no mapping to a boolean.
         */
        public int getIsHideWealthLevel() {
            return isHideWealthLevel;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public void setSingerLevel(int singerLevel) {
            this.singerLevel = singerLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public void setGiftTotalMoney(long giftTotalMoney) {
            this.giftTotalMoney = giftTotalMoney;
        }

        public void setFlowerTotalCount(long flowerTotalCount) {
            this.flowerTotalCount = flowerTotalCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public void setIsHideWealthLevel(int isHideWealthLevel) {
            this.isHideWealthLevel = isHideWealthLevel;
        }
    }

    /**
     * Serializable with serialVersionUID 1L like the other nested beans, so the same
     * stream-compatibility rule applies.
     */
    public static class InfoBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private int articleId;
        /**
         * totalDiamond and totalFlower are stored as given, not summed from dataList. They may
         * therefore differ from the sum of the entries' giftTotalMoney and flowerTotalCount.
         */
        private long totalDiamond;
        private long totalFlower;

        private String articleTitle;
        /**
         * articleUserID is kept apart from every entry's userID, and nothing here links the
         * article owner to any entry.
         */
        private int articleUserID;
        private String articleUserNickName;

        public int getArticleId() {
            return articleId;
        }

        public long getTotalDiamond() {
            return totalDiamond;
        }

        public long getTotalFlower() {
            return totalFlower;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public int getArticleUserID() {
            return articleUserID;
        }

        public String getArticleUserNickName() {
            return articleUserNickName;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setTotalDiamond(long totalDiamond) {
            this.totalDiamond = totalDiamond;
        }

        public void setTotalFlower(long totalFlower) {
            this.totalFlower = totalFlower;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public void setArticleUserID(int articleUserID) {
            this.articleUserID = articleUserID;
        }

        public void setArticleUserNickName(String articleUserNickName) {
            this.articleUserNickName = articleUserNickName;
        }
    }

    /**
     * Mirrors DataListBean field for field but is a separate class, so a DataListBean instance
     * cannot be assigned or cast to MyDataBean.
     */
    public static class MyDataBean implements Serializable{

        private static final long serialVersionUID = 1L;

        private int articleId;
        private int userID;
        private String nickName;
        private String userImg;
        /**
         * rank is an int stored as given, and this class never orders dataList by rank.
         */
        private int rank;
        private int vip;
        private String gradeUrl;
        private int singerLevel;
        private int wealthLevel;
        /**
         * These use the same long widths as in DataListBean, so both types hold the same ranges.
         */
        private long giftTotalMoney;
        private long flowerTotalCount;

        private int id;
        /**
         * createTime and updateTime are longs as in DataListBean, and nothing here checks that
         * updateTime is not earlier than createTime.
         */
        private long createTime;
        private long updateTime;

        private int authType;
        private int isAnonymous;
        private int isHideWealthLevel;

        public int getArticleId() {
            return articleId;
        }

        public int getUserID() {
            return userID;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImg() {
            return userImg;
        }

        public int getRank() {
            return rank;
        }

        public int getVip() {
            return vip;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public int getSingerLevel() {
            return singerLevel;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public long getGiftTotalMoney() {
            return giftTotalMoney;
        }

        public long getFlowerTotalCount() {
            return flowerTotalCount;
        }

        public int getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getAuthType() {
            return authType;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public int getIsHideWealthLevel() {
            return isHideWealthLevel;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public void setSingerLevel(int singerLevel) {
            this.singerLevel = singerLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public void setGiftTotalMoney(long giftTotalMoney) {
            this.giftTotalMoney = giftTotalMoney;
        }

        public void setFlowerTotalCount(long flowerTotalCount) {
            this.flowerTotalCount = flowerTotalCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public void setIsHideWealthLevel(int isHideWealthLevel) {
            this.isHideWealthLevel = isHideWealthLevel;
        }
    }
}
