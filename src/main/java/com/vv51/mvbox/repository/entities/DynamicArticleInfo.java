/*
 * Serializable article record holding ids, author, cover, counts, flags and highlight data, filled
 * through setters. Title and raw text pass through StringUtils on the way in, so getArticleTitle()
 * returns a normalized form, not the string given. The constructor and field initializers seed
 * non-zero defaults, so an object never filled still reports comments as allowed and carries -100
 * or -1 in the type, quality, original and auth fields.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;

public class DynamicArticleInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private long articleId;
    private String articleIdExt;
    private SpaceVpianInfo.ArticleTagsBean articleTags;
    private String articleTextRaw;
    /**
     * Both title forms start as empty strings, not null, and are volatile so a write from one
     * thread is seen by readers on another.
     */
    private volatile String articleTitle_one = "";
    private volatile String articleTitle_two = "";
    /**
     * Keeps the title exactly as passed, including null or empty; the normalized forms live in the
     * two fields above.
     */
    private String articleTitle;
    private String author;
    private String coverPic;
    private String docUrl;
    private long topicId;
    private long userId;
    private String topicName;
    private int readCount;
    private int topFlag;
    /**
     * Starts at -1 rather than 0, so a value never set differs from an explicit 0.
     */
    private int authStatus = -1;
    private long shareCount;
    private int commentFlag;
    private long flowerCount;
    private long diamondCount;
    private int checkstatus;
    private int original;
    private int quality;
    private int dynamicType;

    /**
     * Highlight data is kept as a JSON array exactly as set; nothing here merges it with the title
     * fields.
     */
    private JSONArray highLightArticleTitle;

    private int likeState;
    private long praiseCount;

    private long commentCount;
    private int isDefaultCoverPic;
    private String highLightColor;

    /**
     * Defaults: dynamicType -100, quality and original -1, commentFlag 1; flowerCount and
     * diamondCount are set to 0, matching the field default.
     */
    public DynamicArticleInfo() {
        this.dynamicType = -100;
        this.quality = -1;
        this.original = -1;
        flowerCount = 0;
        diamondCount = 0;
        commentFlag = 1;
    }

    /**
     * True only when commentFlag is exactly 1, which it is by default; any other value, such as 0
     * or 2, returns false.
     */
    public boolean allowComment() {
        return commentFlag == 1;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    public SpaceVpianInfo.ArticleTagsBean getArticleTags() {
        return articleTags;
    }

    public String getArticleTextRaw() {
        return articleTextRaw;
    }

    /**
     * Returns the text-normalized title, the same value as getArticleTitleTwo(), not the raw
     * string stored by setArticleTitle.
     */
    public String getArticleTitle() {
        return articleTitle_two;
    }

    /**
     * The title-normalized form; an empty string until a non-empty title is set.
     */
    public String getArticleTitleOne() {
        return articleTitle_one;
    }

    public String getArticleTitleTwo() {
        return articleTitle_two;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getAuthor() {
        return author;
    }

    public int getCheckstatus() {
        return checkstatus;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public long getFlowerCount() {
        return flowerCount;
    }

    public JSONArray getHighLightArticleTitle() {
        return highLightArticleTitle;
    }

    public String getHighLightColor() {
        return highLightColor;
    }

    public int getIsDefaultCoverPic() {
        return isDefaultCoverPic;
    }

    public int getLikeState() {
        return likeState;
    }

    public int getOriginal() {
        return original;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public int getQuality() {
        return quality;
    }

    public int getReadCount() {
        return readCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public long getUserId() {
        return userId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setArticleIdExt(String articleIdExt) {
        this.articleIdExt = articleIdExt;
    }

    public void setArticleTags(SpaceVpianInfo.ArticleTagsBean articleTags) {
        this.articleTags = articleTags;
    }

    /**
     * Stores the StringUtils.normalizeText result rather than the input, so getArticleTextRaw()
     * returns normalized text.
     */
    public void setArticleTextRaw(String articleTextRaw) {
        this.articleTextRaw = StringUtils.normalizeText(articleTextRaw);
    }

    /**
     * For a non-empty title, stores the normalizeTitle and normalizeText results in the two
     * derived fields; for null or empty input they keep their earlier values while the raw field
     * still takes the new input. Example: setArticleTitle("A") then setArticleTitle(null) leaves
     * getArticleTitle() returning the normalized "A" while articleTitle is null.
     */
    public void setArticleTitle(String articleTitle) {
        if(!StringUtils.isEmpty(articleTitle)) {
            this.articleTitle_one = StringUtils.normalizeTitle(articleTitle);
            this.articleTitle_two = StringUtils.normalizeText(articleTitle);
        }
        // Assigned after the check on every call, so the raw field reflects the latest input.
        this.articleTitle = articleTitle;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCheckstatus(int checkstatus) {
        this.checkstatus = checkstatus;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Any int is accepted; only 1 makes allowComment() true.
     */
    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setFlowerCount(long flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setHighLightArticleTitle(JSONArray highLightArticleTitle) {
        this.highLightArticleTitle = highLightArticleTitle;
    }

    public void setHighLightColor(String highLightColor) {
        this.highLightColor = highLightColor;
    }

    public void setIsDefaultCoverPic(int isDefaultCoverPic) {
        this.isDefaultCoverPic = isDefaultCoverPic;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
