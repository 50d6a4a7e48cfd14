/*
 * Holds one like record as a mutable bean and presents it to the UI through the IRecvPraise
 * interfaces. The same object acts as both the data source and its own sub bean. Setters store
 * values as given, except setArticleTitle, which also derives two title parts via StringUtils and
 * keeps them in volatile fields. The interface getters map UI fields onto stored ones: nickname,
 * photo, vip, auth type and grade url come from the like* fields, while the user id comes from
 * authorId, the cover from shareCoverPic and the text from the second title part. Calling
 * fillRemark after the nickname is set swaps in a local remark, and a later setLikeNickname call
 * overwrites that remark again.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import remark.RemarkService;

/**
 * Implementing both interfaces on one instance means getSubBean hands back this same object, so
 * any setter call shows through both views at once.
 */
public class VvArticleLikeResult implements IRecvPraise.UIDataSource, IRecvPraise.ISubDataBean {

    private Long articleId;
    private String articleIdExt;
    private Integer articlePicCount;
    private String articleTitle;
    /**
     * The derived title parts start as empty strings, so their getters return "" until
     * setArticleTitle receives a non-empty title; volatile makes a write from one thread visible
     * to readers on another.
     */
    private volatile String articleTitle_one = "";
    private volatile String articleTitle_two = "";
    private Integer authStatus;
    private Integer authType;
    private String author;
    private Long authorId;
    private Integer checkstatus;
    private Long commentCount;
    private String coverPic;
    private long createtime;
    private int isDefaultCoverPic;
    /**
     * Boxed, so it may hold null; getAuthType unboxes it and therefore needs it set before that
     * call.
     */
    private Short likeAuthType;
    private String likeGradeUrl;
    private Long likeID;
    private String likeNickname;
    private String likePhoto1;
    /**
     * Boxed like likeAuthType; getVip unboxes it, so it must be non-null by the time the UI reads
     * the vip value.
     */
    private Integer likeVip;
    private Long objectID;
    private Short original;
    private String photo1;
    private Long praiseCount;
    private Integer quality;
    private Long readCount;
    private Short replyType;
    private Long shareCount;
    private String shareCoverPic;
    /**
     * getState unboxes this Integer, so it must be set before the UI asks for the state.
     */
    private Integer state;
    /**
     * A primitive int, although getStatus returns Integer and one setter takes Short; both setters
     * widen their argument into this field.
     */
    private int status;
    private String toNickname;
    private Long toUserID;
    private Integer topicId;
    private String topicName;
    private Short type;
    private long updateTime;
    private Long userID;
    private Integer vip;

    public String getLikeGradeUrl() {
        return likeGradeUrl;
    }

    public void setLikeGradeUrl(String likeGradeUrl) {
        this.likeGradeUrl = likeGradeUrl;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    // Replaces the nickname with the locally stored remark for this user, if any
    public void fillRemark() {
        // The lookup key is userID as decimal text, e.g. 1234 becomes "1234"; a remark that
        // TextUtils treats as empty leaves likeNickname as it was.
        String remark = RemarkService.getInstance().getRemark(userID + "");
        if (!TextUtils.isEmpty(remark)) {
            setLikeNickname(remark);
        }
    }

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    public void setArticleIdExt(String articleIdExt) {
        this.articleIdExt = articleIdExt;
    }

    public Integer getArticlePicCount() {
        return articlePicCount;
    }

    public void setArticlePicCount(Integer articlePicCount) {
        this.articlePicCount = articlePicCount;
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

    public void setArticleTitle(String articleTitle) {
        // Keep the two split parts of the title; they stay unchanged for an empty title
        if (!StringUtils.isEmpty(articleTitle)) {
            articleTitle_one = StringUtils.splitFirstPart(articleTitle);
            articleTitle_two = StringUtils.splitSecondPart(articleTitle);
        }
        // articleTitle is stored even when empty, so it can disagree with the parts kept from an
        // earlier title; getTextInfo reads the second part, not this field.
        this.articleTitle = articleTitle;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public Integer getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(Integer checkstatus) {
        this.checkstatus = checkstatus;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }


    public int getIsDefaultCoverPic() {
        return isDefaultCoverPic;
    }

    public void setIsDefaultCoverPic(int isDefaultCoverPic) {
        this.isDefaultCoverPic = isDefaultCoverPic;
    }

    public Short getLikeAuthType() {
        return likeAuthType;
    }

    public void setLikeAuthType(Short likeAuthType) {
        this.likeAuthType = likeAuthType;
    }

    public Long getLikeID() {
        return likeID;
    }

    public void setLikeID(Long likeID) {
        this.likeID = likeID;
    }

    public String getLikeNickname() {
        return likeNickname;
    }

    public void setLikeNickname(String likeNickname) {
        this.likeNickname = likeNickname;
    }

    public String getLikePhoto1() {
        return likePhoto1;
    }

    public void setLikePhoto1(String likePhoto1) {
        this.likePhoto1 = likePhoto1;
    }

    public Integer getLikeVip() {
        return likeVip;
    }

    public void setLikeVip(Integer likeVip) {
        this.likeVip = likeVip;
    }

    public Long getObjectID() {
        return objectID;
    }

    public void setObjectID(Long objectID) {
        this.objectID = objectID;
    }

    public Short getOriginal() {
        return original;
    }

    public void setOriginal(Short original) {
        this.original = original;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getQuality() {
        return quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public Long getReadCount() {
        return readCount;
    }

    public void setReadCount(Long readCount) {
        this.readCount = readCount;
    }

    public Short getReplyType() {
        return replyType;
    }

    public void setReplyType(Short replyType) {
        this.replyType = replyType;
    }

    public Long getShareCount() {
        return shareCount;
    }

    public void setShareCount(Long shareCount) {
        this.shareCount = shareCount;
    }

    public String getShareCoverPic() {
        return shareCoverPic;
    }

    public void setShareCoverPic(String shareCoverPic) {
        this.shareCoverPic = shareCoverPic;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Autoboxes the int field, so this getter never returns null.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Unboxes the Short, so a null argument throws NullPointerException; the int overload below
     * takes primitive values directly.
     */
    public void setStatus(Short status) {
        this.status = status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public Long getToUserID() {
        return toUserID;
    }

    public void setToUserID(Long toUserID) {
        this.toUserID = toUserID;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    @Override
    public IRecvPraise.ISubDataBean getSubBean() {
        return this;
    }

    @Override
    public IRecvPraise.IShareDataBean getShareBean() {
        // No share bean is built for this record; callers receive null.
        return null;
    }

    @Override
    public String getImageCover() {
        // Example: isDefaultCoverPic 1 yields "", while any other value, such as 0, yields
        // shareCoverPic as stored; coverPic is not consulted.
        return isDefaultCoverPic == 1 ? "" : getShareCoverPic();
    }

    @Override
    public String getTextInfo() {
        // Uses only the second title part: when it is empty, the article_no_content_text resource
        // is returned instead, and the first part is never shown here.
        if (StringUtils.isEmpty(getArticleTitleTwo())) {
            return ResourceUtil.getString(R.string.article_no_content_text);
        }
        return getArticleTitleTwo();
    }

    @Override
    public String getNickName() {
        return getLikeNickname();
    }

    @Override
    public String getPhoto() {
        return getLikePhoto1();
    }

    @Override
    public int getVip() {
        // Unboxes likeVip; getPrivateUpload, getUserId and getState likewise unbox their fields
        // and need them non-null.
        return getLikeVip();
    }

    @Override
    public int getAuthType() {
        // Reads likeAuthType, not the authType field written by setAuthType; the short widens to
        // int.
        return likeAuthType.shortValue();
    }

    @Override
    public int getPrivateUpload() {
        // Answers from authStatus, unboxed to int.
        return getAuthStatus();
    }

    @Override
    public String getAuthInfo() {
        // Always empty; this bean carries no auth info text.
        return "";
    }

    @Override
    public long getUserId() {
        // Returns authorId rather than userID, so the id handed to the UI can differ from the id
        // that fillRemark uses to look up the nickname remark.
        return getAuthorId();
    }

    @Override
    public String getGradeUrl() {
        return getLikeGradeUrl();
    }

    @Override
    public int getState() {
        return state;
    }
}
