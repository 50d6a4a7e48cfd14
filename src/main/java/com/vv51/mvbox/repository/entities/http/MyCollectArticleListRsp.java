/*
 * Carries one response page of article entries: a total count, a quality icon URL and a list of
 * ArticleCollectInfo items. Each item is a Parcelable bean, so it can travel in a Parcel between
 * Android components. Data comes in through the setters, and ArticleCollectInfo.setArticleTitle
 * also fills two derived title parts through StringUtils. writeToParcel and the protected Parcel
 * constructor must handle the same fields in the same order, and CREATOR ties that constructor to
 * the Parcelable machinery. Apart from the title split, every accessor just stores or returns a
 * field as is.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.util.StringUtils;

import java.util.List;

public class MyCollectArticleListRsp extends Rsp {

    /**
     * Set independently of info, so it need not equal info.size(); for example a count of 40 can
     * arrive with a list of 20 entries.
     */
    private int totalCount;
    private String qualityIconUrl;
    /**
     * Null until setInfo is called; getInfo returns the stored list itself, so a caller that
     * changes it changes this response.
     */
    private List<ArticleCollectInfo> info;

    public List<ArticleCollectInfo> getInfo() {
        return info;
    }

    public String getQualityIconUrl() {
        return qualityIconUrl;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setInfo(List<ArticleCollectInfo> info) {
        this.info = info;
    }

    public void setQualityIconUrl(String qualityIconUrl) {
        this.qualityIconUrl = qualityIconUrl;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The parcel carries all 25 instance fields, including the two derived title parts.
     */
    public static class ArticleCollectInfo implements Parcelable {
        /**
         * Both title parts start as empty strings and change only in setArticleTitle or the Parcel
         * constructor; volatile makes a write from one thread visible to readers on another.
         */
        private volatile String articleTitle_one = "";
        private volatile String articleTitle_two = "";
        //文章标题
        private String articleTitle;
        //文章封面
        private String coverPic;
        private String shareCoverPic;
        //评论数
        private int commentCount;
        private String docUrl;
        private long userId;
        //作者
        private ArticleCollectUserInfoBean userInfo;
        //转发数
        private String forwardCount;
        private String md5;
        private String original;
        private int authStatus;

        /**
         * Defaults to 1 only for objects built with the no-argument constructor; the Parcel
         * constructor always replaces it with the parcelled value.
         */
        private int canLook = 1;

        private String topicId;
        private String topicName;

        private int isBlackListUser;
        //文章点赞数
        private int praiseCount;
        private int quality;
        private long readCount;
        //分享数
        private int shareCount;
        //扩展ID
        private String articleIdExt;
        private long articleId;
        private long favoriteTime;

        private String favoriteTimeFormat;

        /**
         * Leaves the field defaults in place: canLook 1, both title parts empty, other numbers 0
         * and other references null.
         */
        public ArticleCollectInfo(){

        }

        public String getArticleIdExt() {
            return articleIdExt;
        }

        public void setArticleIdExt(String articleIdExt) {
            this.articleIdExt = articleIdExt;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public int getCanLook() {
            return canLook;
        }

        public void setCanLook(int canLook) {
            this.canLook = canLook;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public long getArticleId() {
            return articleId;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public String getDocUrl() {
            return docUrl;
        }

        public String getForwardCount() {
            return forwardCount;
        }

        public String getMd5() {
            return md5;
        }

        public String getOriginal() {
            return original;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getQuality() {
            return quality;
        }

        public long getReadCount() {
            return readCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public String getShareCoverPic() {
            return shareCoverPic;
        }

        public long getUserId() {
            return userId;
        }

        public ArticleCollectUserInfoBean getUserInfo() {
            return userInfo;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getArticleTitleOne() {
            return articleTitle_one;
        }

        public String getArticleTitleTwo() {
            return articleTitle_two;
        }

        public int getIsBlackListUser() {
            return isBlackListUser;
        }

        public long getFavoriteTime() {
            return favoriteTime;
        }

        public String getFavoriteTimeFormat() {
            return favoriteTimeFormat;
        }

        public void setArticleId(long articleId) {
            this.articleId = articleId;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public void setDocUrl(String docUrl) {
            this.docUrl = docUrl;
        }

        public void setForwardCount(String forwardCount) {
            this.forwardCount = forwardCount;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public void setReadCount(long readCount) {
            this.readCount = readCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public void setShareCoverPic(String shareCoverPic) {
            this.shareCoverPic = shareCoverPic;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserInfo(ArticleCollectUserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * A title that StringUtils.isEmpty reports as non-empty is split into a first and second
         * part before it is stored. An empty title is stored but leaves both parts untouched, so
         * after setArticleTitle("abc") then setArticleTitle("") the parts still hold the pieces of
         * "abc".
         */
        public void setArticleTitle(String articleTitle) {
            if(!StringUtils.isEmpty(articleTitle)){
                this.articleTitle_one = StringUtils.getFirstPart(articleTitle);
                this.articleTitle_two = StringUtils.getSecondPart(articleTitle);
            }
            this.articleTitle = articleTitle;
        }

        public void setIsBlackListUser(int isBlackListUser) {
            this.isBlackListUser = isBlackListUser;
        }

        public void setFavoriteTime(long favoriteTime) {
            this.favoriteTime = favoriteTime;
        }

        public void setFavoriteTimeFormat(String favoriteTimeFormat) {
            this.favoriteTimeFormat = favoriteTimeFormat;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.articleIdExt);
            dest.writeLong(this.favoriteTime);
            dest.writeInt(this.praiseCount);
            dest.writeLong(this.readCount);
            dest.writeString(this.favoriteTimeFormat);
            dest.writeInt(this.commentCount);
            dest.writeLong(this.articleId);
            dest.writeInt(this.shareCount);
            dest.writeString(this.forwardCount);
            dest.writeString(this.articleTitle);
            // The derived title parts are parcelled as stored, so the reading side needs no
            // StringUtils call to rebuild them.
            dest.writeString(this.articleTitle_one);
            dest.writeString(this.articleTitle_two);
            dest.writeString(this.coverPic);
            dest.writeString(this.shareCoverPic);
            dest.writeLong(this.userId);
            dest.writeString(this.docUrl);
            dest.writeString(this.md5);
            dest.writeString(this.original);
            dest.writeString(this.topicId);
            dest.writeInt(this.quality);
            // Writes the user info together with its class name; a null userInfo is recorded so
            // that it comes back as null.
            dest.writeParcelable(this.userInfo, flags);
            dest.writeInt(this.authStatus);
            dest.writeString(this.topicName);
            dest.writeInt(this.isBlackListUser);
            dest.writeInt(this.canLook);
        }

        /**
         * Mirrors writeToParcel line for line; a Parcel has no field names, so position alone
         * decides which value lands in which field.
         */
        protected ArticleCollectInfo(Parcel in) {
            this.articleIdExt = in.readString();
            this.favoriteTime = in.readLong();
            this.praiseCount = in.readInt();
            this.readCount = in.readLong();
            this.favoriteTimeFormat = in.readString();
            this.commentCount = in.readInt();
            this.articleId = in.readLong();
            this.shareCount = in.readInt();
            this.forwardCount = in.readString();
            this.articleTitle = in.readString();
            // Assigned directly instead of through setArticleTitle, so the parcelled parts are
            // kept even if they no longer match articleTitle.
            this.articleTitle_one = in.readString();
            this.articleTitle_two = in.readString();
            this.coverPic = in.readString();
            this.shareCoverPic = in.readString();
            this.userId = in.readLong();
            this.docUrl = in.readString();
            this.md5 = in.readString();
            this.original = in.readString();
            this.topicId = in.readString();
            this.quality = in.readInt();
            // The class loader of ArticleCollectUserInfoBean lets the Parcel resolve the class
            // name that writeParcelable stored.
            this.userInfo = in.readParcelable(ArticleCollectUserInfoBean.class.getClassLoader());
            this.authStatus = in.readInt();
            this.topicName = in.readString();
            this.isBlackListUser = in.readInt();
            this.canLook = in.readInt();
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild instances:
         * createFromParcel delegates to the protected constructor, and newArray sizes arrays for
         * typed-array reads.
         */
        public static final Creator<ArticleCollectInfo> CREATOR = new Creator<ArticleCollectInfo>() {
            @Override
            public MyCollectArticleListRsp.ArticleCollectInfo createFromParcel(Parcel source) {
                return new MyCollectArticleListRsp.ArticleCollectInfo(source);
            }

            @Override
            public MyCollectArticleListRsp.ArticleCollectInfo[] newArray(int size) {
                return new MyCollectArticleListRsp.ArticleCollectInfo[size];
            }
        };
    }
}
