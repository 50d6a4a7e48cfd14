/*
 * A plain serializable holder: each field has one getter and one setter that store and return the
 * value with no check or conversion, and the nested UserInfo holds the author's profile the same
 * way. Fields that are never set keep Java defaults: 0 for numbers and null for strings and
 * userInfo. The class and UserInfo both implement Serializable, so a whole article with its author
 * can go into an Intent or Bundle. Neither declares a serialVersionUID, so the JVM derives one
 * from the class shape, and adding, removing or retyping a field makes earlier serialized copies
 * unreadable.
 */
package com.vv51.mvbox.vpian.bean;

import java.io.Serializable;

/** An article: found by the search page, and the detail the article page shows (its author in userInfo). */
public class ArticleInfo implements Serializable {
    /**
     * The numeric id; articleIdExt is a separate string kept in its own field, and nothing here
     * keeps the two in step.
     */
    private long articleId;
    private String articleIdExt;
    private String articleTitle;
    /**
     * authStatus, checkstatus, commentFlag, favorite and quality are raw ints that any value can
     * be stored in; the class gives their values no meaning.
     */
    private int authStatus;
    private int checkstatus;
    /**
     * The counts are longs stored as given; nothing here keeps them from going below zero.
     */
    private long commentCount;
    private int commentFlag;
    /**
     * coverPic and shareCoverPic are held apart, and nothing here falls back from one to the other
     * when one is null.
     */
    private String coverPic;
    private long diamondCount;
    private String docUrl;
    private int favorite;
    private long flowerCount;
    private long praiseCount;
    private int quality;
    private long shareCount;
    private String shareCoverPic;
    /**
     * templateConf is a long here, while VPTemplateBean keeps it as an int, so passing it there
     * needs a narrowing cast; templateType is a long in both.
     */
    private long templateConf;
    private long templateType;
    /**
     * The author's id, held apart from userInfo.userID; separate setters set the two, so they can
     * disagree.
     */
    private long userId;
    private UserInfo userInfo;
    /**
     * The only boxed field: null means no state was given, which is distinct from 0, so unboxing
     * it into an int without a null check throws.
     */
    private Integer userLikeState;
    /**
     * The five background-music fields are set one by one, and nothing here requires them to be
     * filled together.
     */
    private String backgroundMusic;
    private String backgroundMusicTitle;
    private long backgroundMusicId;
    private int bgmType;
    private String backgroundMusicCover;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    public void setArticleIdExt(String articleIdExt) {
        this.articleIdExt = articleIdExt;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(int checkstatus) {
        this.checkstatus = checkstatus;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public long getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(long flowerCount) {
        this.flowerCount = flowerCount;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public String getShareCoverPic() {
        return shareCoverPic;
    }

    public void setShareCoverPic(String shareCoverPic) {
        this.shareCoverPic = shareCoverPic;
    }

    public long getTemplateConf() {
        return templateConf;
    }

    public void setTemplateConf(long templateConf) {
        this.templateConf = templateConf;
    }

    public long getTemplateType() {
        return templateType;
    }

    public void setTemplateType(long templateType) {
        this.templateType = templateType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns the held object itself, so changes made through it show in this article.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Integer getUserLikeState() {
        return userLikeState;
    }

    public void setUserLikeState(Integer userLikeState) {
        this.userLikeState = userLikeState;
    }

    public String getBackgroundMusic() {
        return backgroundMusic;
    }

    public void setBackgroundMusic(String backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    public String getBackgroundMusicTitle() {
        return backgroundMusicTitle;
    }

    public void setBackgroundMusicTitle(String backgroundMusicTitle) {
        this.backgroundMusicTitle = backgroundMusicTitle;
    }

    public long getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(long backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public int getBgmType() {
        return bgmType;
    }

    public void setBgmType(int bgmType) {
        this.bgmType = bgmType;
    }

    public String getBackgroundMusicCover() {
        return backgroundMusicCover;
    }

    public void setBackgroundMusicCover(String backgroundMusicCover) {
        this.backgroundMusicCover = backgroundMusicCover;
    }

    /** The article's author as the detail gives it; followState is the viewer's follow (0 none). */
    public static class UserInfo implements Serializable {
        /**
         * Like the outer class, these fields keep Java defaults when unset: null for the strings
         * and 0 for the id and follow state.
         */
        private String userImg;
        private String nickName;
        private long userID;
        /**
         * gradeUrl and gradeAnimationUrl are independent strings, so either may be null while the
         * other is set.
         */
        private String gradeUrl;
        private String gradeAnimationUrl;
        private int followState;

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public String getGradeAnimationUrl() {
            return gradeAnimationUrl;
        }

        public void setGradeAnimationUrl(String gradeAnimationUrl) {
            this.gradeAnimationUrl = gradeAnimationUrl;
        }

        public int getFollowState() {
            return followState;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }
    }
}
