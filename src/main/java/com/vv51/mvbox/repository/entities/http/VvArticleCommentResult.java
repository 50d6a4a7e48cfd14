/*
 * Holds one comment on an article as delivered in an HTTP result, and serves it to comment-list
 * screens through the IRecvComment.UIDataSource and ISubDataBean interfaces. Several interface
 * getters read fields whose names differ from their own: getNickName reads commentNickname,
 * getPhoto reads commentPhoto1, getVip reads commentVip, getUserId reads authorId and getAuthType
 * reads commentAuthType. setArticleTitle derives two display titles through StringUtils, and
 * getTextInfo later reads the second one, falling back to a string resource when it is empty.
 * fillRemark must run after the nickname is filled, since it overwrites that nickname in place.
 * Nested result classes carry the flower, gift, like, parent-comment and share details of the
 * comment.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import remark.RemarkService;

/**
 * One object plays both roles: getSubBean hands back this same instance and getShareBean returns
 * null, so a caller using the sub-bean sees exactly the state set on this record.
 */
public class VvArticleCommentResult implements IRecvComment.UIDataSource, IRecvComment.ISubDataBean {

    public static final int COMMENT_ARTICLE = 0;
    public static final int COMMENT_REPLY = 1;
    public static final int FROM_TYPE_NOR = 0;
    public static final int FROM_TYPE_SHARE = 1;
    /** 回复类型 纯评论 */
    public static final int REPLY_TYPE_NORMAL = 0;
    /** 回复类型送花 */
    public static final int REPLY_TYPE_FLOWER = 1;
    /** 回复类型点赞 */
    public static final int REPLY_TYPE_PRAISE = 2;
    /** 回复类型转发 */
    public static final int REPLY_TYPE_SHARE = 3;
    /** 回复类型送礼物 */
    public static final int REPLY_TYPE_GIFT = 4;

    /** 依附文章非公开 */
    public static final int STATE_ARTICLE_PRIVATE = 0;
    /** 依附文章密码 */
    public static final int STATE_ARTICLE_PASSWORD = 1;
    /** 依附文章公开 */
    public static final int STATE_ARTICLE_PUBLIC = 2;

    /** 已经取消 */
    public static final int STATE_COMMENT_INVALID = 0;
    /** 未审核 */
    public static final int STATE_NOT_VERIFY = 2;
    /** 审核中  */
    public static final int STATE_VERIFYING = 4;

    private Short isAdmin;
    private Long objectID;
    /**
     * Kept as a primitive so getReplyType cannot fail on null; the Short overload of setReplyType
     * unboxes on the way in instead, so a null Short passed there throws NullPointerException at
     * set time.
     */
    private int replyType;
    /**
     * Boxed, but getCreateTime and getCreatetime both return a primitive long, so reading either
     * before a time is set throws NullPointerException on unboxing.
     */
    private Long createtime;
    //评论人的认证类型
    private int commentAuthType;
    private Long articleId;
    private Long articleCommentCount;
    private Long readCount;
    /**
     * getPrivateUpload returns this value unboxed, so it must be set before that interface call.
     */
    private Integer authStatus;
    private Integer articleState;
    private Integer checkstatus;
    private Long parentCommentID;
    /**
     * getAuthState unboxes this Short, so a record with no auth state throws NullPointerException
     * there.
     */
    private Short authState;
    private Long originalObjectID;
    private String content;
    private Long likeCount;
    private Long praiseCount;
    private Long commentCount;
    private Long userID;
    /**
     * Primitive like replyType; the Short overload of setState unboxes its argument.
     */
    private int state;
    private Long giftCount;
    private String topicName;
    private Short original;
    /**
     * Both setAuthenTime overloads write here, the long one through autoboxing; getAuthenTime
     * unboxes it again.
     */
    private Long authenTime;
    private String shareCoverPic;
    private Short type;
    private String coverPic;
    private String commentPhoto1;
    private Integer FlowerAmount;
    private LikeResult likeResult;
    private Long flowerCount;
    private Long toUserID;
    private Long shareCount;
    private Integer vip;
    private Long GiftID;
    private ParentResult parentResult;
    private Long originalCommentID;
    private Long giftPrice;
    private Long authorId;
    private String commentNickname;
    private ShareResult shareResult;
    private FlowerResult flowerResult;
    private String photo1;
    private String articleIdExt;
    private GiftResult giftResult;
    private String expressionUrl;
    private int expressionWidth;
    private int expressionHeight;
    private String expressionName;
    /**
     * Only the value 1 matters to this class: it makes getImageCover return an empty string.
     */
    private int isDefaultCoverPic;
    private int fromType;
    /**
     * Both titles start as empty strings and are volatile, so a value written by setArticleTitle
     * on one thread is seen by readers on another. They are replaced only when setArticleTitle
     * receives a non-empty title, so a later null or empty title leaves the earlier derived values
     * in place.
     */
    private volatile String articleTitle_one = "";
    private volatile String articleTitle_two = "";
    private Integer topicId;
    private Integer articlePicCount;
    private String articleTitle;
    private Long commentID;
    private Long auther;
    private String author;
    private String createTimeByFormat;
    /**
     * setAuthType writes this Short, but getAuthType returns commentAuthType; to change what the
     * interface reports, use setCommentAuthType.
     */
    private Short authType;
    private Integer commentVip;
    private String commentGradeUrl;
    private Integer quality;

    /**
     * Replaces the commenter's nickname with the user's remark, if one is set.
     */
    public void fillRemark() {
        // userID + "" yields the decimal id text, for example 1024 gives "1024"; a null userID
        // becomes the text "null". An empty or null remark leaves the nickname unchanged, and a
        // later setCommentNickname call replaces any remark applied here.
        String remark = RemarkService.getInstance().getRemark(userID + "");
        if (!TextUtils.isEmpty(remark)) {
            setCommentNickname(remark);
        }
    }

    public Long getArticleCommentCount() {
        return articleCommentCount;
    }

    public Long getArticleId() {
        return articleId;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    public Integer getArticlePicCount() {
        return articlePicCount;
    }

    public Integer getArticleState() {
        return articleState;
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

    /**
     * Widens the stored Short to int; requires setAuthState to have been called with a non-null
     * value.
     */
    public int getAuthState() {
        return authState.shortValue();
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    @Override
    public int getAuthType() {
        // Reports commentAuthType, the commenter's auth type, not the authType field set by
        // setAuthType.
        return commentAuthType;
    }

    /**
     * Unboxes authenTime, so it needs a prior call to one of the setAuthenTime overloads.
     */
    public long getAuthenTime() {
        return authenTime;
    }

    public Long getAuther() {
        return auther;
    }

    public String getAuthor() {
        return author;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public Integer getCheckstatus() {
        return checkstatus;
    }

    public int getCommentAuthType() {
        return commentAuthType;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public String getCommentGradeUrl() {
        return commentGradeUrl;
    }

    public Long getCommentID() {
        return commentID;
    }

    public String getCommentNickname() {
        return commentNickname;
    }

    public String getCommentPhoto1() {
        return commentPhoto1;
    }

    public Integer getCommentVip() {
        return commentVip;
    }

    @Override
    public String getContent() {
        return content;
    }

    public String getCoverPic() {
        return coverPic;
    }

    @Override
    public long getCreateTime() {
        // Interface view of the same createtime field that getCreatetime returns; both unbox.
        return createtime;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public long getCreatetime() {
        return createtime;
    }

    @Override
    public int getExpressionHeight() {
        return expressionHeight;
    }

    @Override
    public String getExpressionUrl() {
        return expressionUrl;
    }

    @Override
    public int getExpressionWidth() {
        return expressionWidth;
    }

    public Integer getFlowerAmount() {
        return FlowerAmount;
    }

    public Long getFlowerCount() {
        return flowerCount;
    }

    public FlowerResult getFlowerResult() {
        return flowerResult;
    }

    public int getFromType() {
        return fromType;
    }

    public Long getGiftCount() {
        return giftCount;
    }

    public Long getGiftID() {
        return GiftID;
    }

    public Long getGiftPrice() {
        return giftPrice;
    }

    public GiftResult getGiftResult() {
        return giftResult;
    }

    @Override
    public String getGradeUrl() {
        // Same value as getCommentGradeUrl, exposed under the interface's name.
        return commentGradeUrl;
    }

    @Override
    public String getImageCover() {
        // Example: isDefaultCoverPic of 1 gives ""; 0 or any other value gives the share cover
        // picture, which may itself be null. coverPic is never consulted here.
        if (isDefaultCoverPic == 1){
            return "";
        }
        return getShareCoverPic();
    }

    public Short getIsAdmin() {
        return isAdmin;
    }

    public int getIsDefaultCoverPic() {
        return isDefaultCoverPic;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public LikeResult getLikeResult() {
        return likeResult;
    }

    @Override
    public String getNickName() {
        // Reads commentNickname, so a remark applied by fillRemark shows up here.
        return commentNickname;
    }

    public Long getObjectID() {
        return objectID;
    }

    public Short getOriginal() {
        return original;
    }

    public Long getOriginalCommentID() {
        return originalCommentID;
    }

    public Long getOriginalObjectID() {
        return originalObjectID;
    }

    public Long getParentCommentID() {
        return parentCommentID;
    }

    public ParentResult getParentResult() {
        return parentResult;
    }

    @Override
    public String getPhoto() {
        // Uses commentPhoto1, not photo1.
        return commentPhoto1;
    }

    public String getPhoto1() {
        return photo1;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    @Override
    public int getPrivateUpload() {
        // Maps the interface's private-upload flag onto authStatus; the Integer is unboxed, so a
        // null authStatus throws NullPointerException here.
        return getAuthStatus();
    }

    public Integer getQuality() {
        return quality;
    }

    public Long getReadCount() {
        return readCount;
    }

    public int getReplyType() {
        return replyType;
    }

    public Long getShareCount() {
        return shareCount;
    }

    public String getShareCoverPic() {
        return shareCoverPic;
    }

    public ShareResult getShareResult() {
        return shareResult;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getTextInfo() {
        // Reads the second derived title, not the raw articleTitle. Example: a record whose title
        // was never set keeps articleTitle_two as "", so the resource text is returned; once
        // setArticleTitle gets a non-empty title, whatever StringUtils.toTitleTwo produced is
        // returned instead, unless StringUtils reports that result empty too.
        if (StringUtils.isEmpty(getArticleTitleTwo())) {
            return ResourceUtil.getString(R.string.article_no_content_text);
        }
        return getArticleTitleTwo();
    }

    public Long getToUserID() {
        return toUserID;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public Short getType() {
        return type;
    }

    public Long getUserID() {
        return userID;
    }

    @Override
    public long getUserId() {
        // Returns the article author's id from authorId, not the commenter's userID that
        // fillRemark looks up; unboxing means authorId must be set first.
        return getAuthorId();
    }

    @Override
    public int getVip() {
        // Reads commentVip, so it is setCommentVip, not setVip, that decides this value; a null
        // commentVip throws NullPointerException on unboxing.
        return commentVip;
    }

    public void setArticleCommentCount(Long articleCommentCount) {
        this.articleCommentCount = articleCommentCount;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public void setArticleIdExt(String articleIdExt) {
        this.articleIdExt = articleIdExt;
    }

    public void setArticlePicCount(Integer articlePicCount) {
        this.articlePicCount = articlePicCount;
    }

    public void setArticleState(Integer articleState) {
        this.articleState = articleState;
    }

    public void setArticleTitle(String articleTitle) {
        // The derived titles are computed before the raw title is stored, and only for a non-empty
        // input; the raw articleTitle is overwritten in every case, including with null.
        if (!StringUtils.isEmpty(articleTitle)) {
            this.articleTitle_one = StringUtils.toTitleOne(articleTitle);
            this.articleTitle_two = StringUtils.toTitleTwo(articleTitle);
        }
        this.articleTitle = articleTitle;
    }

    public void setAuthState(Short authState) {
        this.authState = authState;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthType(Short authType) {
        this.authType = authType;
    }

    public void setAuthenTime(Long authenTime) {
        this.authenTime = authenTime;
    }

    public void setAuther(Long auther) {
        this.auther = auther;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setCheckstatus(Integer checkstatus) {
        this.checkstatus = checkstatus;
    }

    /**
     * This is the setter behind getAuthType and getCommentAuthType.
     */
    public void setCommentAuthType(int authType) {
        this.commentAuthType = authType;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentGradeUrl(String commentGradeUrl) {
        this.commentGradeUrl = commentGradeUrl;
    }

    public void setCommentID(Long commentID) {
        this.commentID = commentID;
    }

    /**
     * fillRemark also goes through this setter when it applies a remark.
     */
    public void setCommentNickname(String commentNickname) {
        this.commentNickname = commentNickname;
    }

    public void setCommentPhoto1(String commentPhoto1) {
        this.commentPhoto1 = commentPhoto1;
    }

    public void setCommentVip(Integer commentVip) {
        this.commentVip = commentVip;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public void setExpressionHeight(int expressionHeight) {
        this.expressionHeight = expressionHeight;
    }

    public void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }

    public void setExpressionUrl(String expressionUrl) {
        this.expressionUrl = expressionUrl;
    }

    public void setExpressionWidth(int expressionWidth) {
        this.expressionWidth = expressionWidth;
    }

    public void setFlowerAmount(Integer flowerAmount) {
        FlowerAmount = flowerAmount;
    }

    public void setFlowerCount(Long flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setFlowerResult(FlowerResult flowerResult) {
        this.flowerResult = flowerResult;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGiftCount(Long giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftID(Long giftID) {
        GiftID = giftID;
    }

    public void setGiftPrice(Long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftResult(GiftResult giftResult) {
        this.giftResult = giftResult;
    }

    public void setIsAdmin(Short isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsDefaultCoverPic(int isDefaultCoverPic) {
        this.isDefaultCoverPic = isDefaultCoverPic;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeResult(LikeResult likeResult) {
        this.likeResult = likeResult;
    }

    public void setObjectID(Long objectID) {
        this.objectID = objectID;
    }

    public void setOriginal(Short original) {
        this.original = original;
    }

    public void setOriginalCommentID(Long originalCommentID) {
        this.originalCommentID = originalCommentID;
    }

    public void setOriginalObjectID(Long originalObjectID) {
        this.originalObjectID = originalObjectID;
    }

    public void setParentCommentID(Long parentCommentID) {
        this.parentCommentID = parentCommentID;
    }

    public void setParentResult(ParentResult parentResult) {
        this.parentResult = parentResult;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public void setReadCount(Long readCount) {
        this.readCount = readCount;
    }

    /**
     * Chosen when the argument is a Short object; a primitive short or int argument picks the int
     * overload below, because Java prefers widening over boxing.
     */
    public void setReplyType(Short replyType) {
        this.replyType = replyType.shortValue();
    }

    public void setShareCount(Long shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareCoverPic(String shareCoverPic) {
        this.shareCoverPic = shareCoverPic;
    }

    public void setShareResult(ShareResult shareResult) {
        this.shareResult = shareResult;
    }

    /**
     * Same overload rule as setReplyType: a Short object lands here and is unboxed, so null
     * throws, while primitives go to setState(int).
     */
    public void setState(Short state) {
        this.state = state.shortValue();
    }

    public void setToUserID(Long toUserID) {
        this.toUserID = toUserID;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    /**
     * Overload for primitive arguments; the value is autoboxed into the Long field, so it behaves
     * like setAuthenTime(Long) for non-null input.
     */
    public void setAuthenTime(long authTime) {
        this.authenTime = authTime;
    }

    /**
     * Primitive overload of setCreatetime; a Long object argument goes to the boxed version, which
     * may store null.
     */
    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String getAuthInfo() {
        // This record supplies no auth text, so the interface always gets an empty string.
        return "";
    }

    @Override
    public String getDecTextInfo() {
        // Derived text is built by DecTextInfoHelper from this record rather than computed here.
        return DecTextInfoHelper.getDecTextInfo(this);
    }

    @Override
    public int getParentExpressionHeight() {
        // Parent-comment expression data is not stored as fields here; each of these three getters
        // asks ParentExpressionHelper, passing this record.
        return ParentExpressionHelper.getParentExpressionHeight(this);
    }

    @Override
    public String getParentExpressionUrl() {
        return ParentExpressionHelper.getParentExpressionUrl(this);
    }

    @Override
    public int getParentExpressionWidth() {
        return ParentExpressionHelper.getParentExpressionWidth(this);
    }

    @Override
    public int getRecordType() {
        // Fixed value of -1 for every instance; no field feeds it.
        return -1;
    }

    @Override
    public IRecvComment.IShareDataBean getShareBean() {
        // Always null for this type, so callers reading the share bean must handle null.
        return null;
    }

    @Override
    public IRecvComment.ISubDataBean getSubBean() {
        // Returns this same instance, so any field set on the record is what the sub-bean exposes.
        return this;
    }

    /**
     * Flower-sending detail attached to the comment, reached through getFlowerResult; a plain
     * holder with no logic.
     */
    public static class FlowerResult {
        private Long flowerCount;
        private Long giftID;
        private String giftName;
        private String nickName;
        private Long userID;

        public Long getFlowerCount() {
            return flowerCount;
        }

        public Long getGiftID() {
            return giftID;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getNickName() {
            return nickName;
        }

        public Long getUserID() {
            return userID;
        }

        public void setFlowerCount(Long flowerCount) {
            this.flowerCount = flowerCount;
        }

        public void setGiftID(Long giftID) {
            this.giftID = giftID;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserID(Long userID) {
            this.userID = userID;
        }
    }

    /**
     * Gift-sending detail reached through getGiftResult, with count, id, name, price and the
     * sender's nickname and id.
     */
    public static class GiftResult {
        private Long giftCount;
        private Long giftID;
        private String giftName;
        private Long giftPrice;
        private String nickName;
        private Long userID;

        public Long getGiftCount() {
            return giftCount;
        }

        public Long getGiftID() {
            return giftID;
        }

        public String getGiftName() {
            return giftName;
        }

        public Long getGiftPrice() {
            return giftPrice;
        }

        public String getNickName() {
            return nickName;
        }

        public Long getUserID() {
            return userID;
        }

        public void setGiftCount(Long giftCount) {
            this.giftCount = giftCount;
        }

        public void setGiftID(Long giftID) {
            this.giftID = giftID;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftPrice(Long giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserID(Long userID) {
            this.userID = userID;
        }
    }

    /**
     * Like detail reached through getLikeResult: only the liking user's nickname and id.
     */
    public static class LikeResult {
        private String nickName;
        private Long userID;

        public String getNickName() {
            return nickName;
        }

        public Long getUserID() {
            return userID;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserID(Long userID) {
            this.userID = userID;
        }
    }

    /**
     * Detail of the comment being replied to, reached through getParentResult, including its own
     * fromType value.
     */
    public static class ParentResult {
        private String content;
        private int fromType;
        private String nickName;
        private Long userID;

        public String getContent() {
            return content;
        }

        public int getFromType() {
            return fromType;
        }

        public String getNickName() {
            return nickName;
        }

        public Long getUserID() {
            return userID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserID(Long userID) {
            this.userID = userID;
        }
    }

    /**
     * Share detail reached through getShareResult; it is separate from getShareBean, which always
     * returns null.
     */
    public static class ShareResult {
        private String content;
        private String nickName;
        private Long userID;

        public String getContent() {
            return content;
        }

        public String getNickName() {
            return nickName;
        }

        public Long getUserID() {
            return userID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserID(Long userID) {
            this.userID = userID;
        }
    }
}
