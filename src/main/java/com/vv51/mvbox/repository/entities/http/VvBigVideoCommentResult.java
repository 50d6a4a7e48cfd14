/*
 * Holds one comment record as a mutable bean and presents it to the UI through the IRecvComment
 * interfaces, acting as its own sub bean. Setters store values unchecked; a few int overloads
 * widen into long fields. The interface getters take nickname, photo, vip, auth type and grade url
 * from the comment* fields, the user id from authorId, the cover from videoFirstPic, and the text
 * from videoTitle with a resource fallback. Parent-expression values and the decorated text are
 * computed by helper classes that receive this object, so they reflect whatever state the setters
 * left. Three nested static beans carry a broken-down time, a gift result and a parent comment.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import remark.RemarkService;

/**
 * Both interfaces are implemented by the same instance, so changing a field through a setter
 * changes what the data source and the sub bean report alike.
 */
public class VvBigVideoCommentResult implements IRecvComment.UIDataSource, IRecvComment.ISubDataBean {
    /**
     * Named values for replyType; setReplyType stores any int without checking it against them.
     */
    public static final int REPLY_TYPE_GIFT = 4;
    public static final int REPLY_TYPE_PRAISE = 2;
    public static final int REPLY_TYPE_FLOWER = 1;
    public static final int REPLY_TYPE_NORMAL = 0;

    public static final int COMMENT_REPLY = 1;
    /**
     * Named values for fromType; setFromType does not restrict the field to these two.
     */
    public static final int FROM_TYPE_NOR = 0;
    public static final int FROM_TYPE_SHARE = 1;
    /**
     * Named values for state; getState returns the raw field, so values outside these constants
     * pass through unchanged.
     */
    public static final int STATE_COMMENT_INVALID = 0;
    public static final int STATE_NOT_VERIFY = 2;
    public static final int STATE_VERIFYING = 4;

    private int authState;
    /**
     * Written by setAuthType but not read by getAuthType, which answers from commentAuthType
     * instead.
     */
    private int authType;
    /**
     * Nested time object; it stays null until setAuthenTime is called, and getAuthenTime returns
     * it as stored.
     */
    private CreateTimeBean authenTime;
    private int auther;
    private String author;
    private long authorId;
    private int checkStatus;
    private int commentAuthType;
    private long commentCount;
    private long commentID;
    private String commentNickname;
    private String commentPhoto1;
    private int commentVip;
    private String content;
    private String coverPic;
    /**
     * Kept separately from createtime; nothing in this class derives one from the other, so the
     * two can disagree if set independently.
     */
    private String createTimeByFormat;
    private long createtime;
    private int expressionHeight;
    private String expressionName;
    private String expressionUrl;
    private int expressionWidth;
    private long flowerAmount;
    private long flowerCount;
    /**
     * Untyped payloads, stored and returned exactly as given, with no conversion to a concrete
     * type.
     */
    private Object flowerResult;
    private int fromType;
    private long giftCount;
    private long giftID;
    private long giftPrice;
    private GiftResultBean giftResult;
    private int isAdmin;
    private long likeCount;
    private Object likeResult;
    private long objectID;
    /**
     * These comment and object ids are plain values; no relation between originalCommentID,
     * parentCommentID and commentID is enforced here.
     */
    private long originalCommentID;
    private long originalObjectID;
    private long parentCommentID;
    /**
     * Nested parent comment data; it stays null until setParentResult is called.
     */
    private ParentResultBean parentResult;
    private String photo1;
    private long playCount;
    private long praiseCount;
    private String replyObjID;
    private int replyType;
    private long shareCount;
    private String shareCoverPic;
    private Object shareResult;
    private int state;
    private long toUserID;
    private long topicId;
    private String topicName;
    private int type;
    private long userID;
    private int videoCommentCount;
    private String videoFirstPic;
    private long videoId;
    private int videoState;
    private String videoTitle;
    /**
     * Written by setVip, but getVip answers from commentVip, so this field does not reach the UI
     * through the interface.
     */
    private int vip;

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public CreateTimeBean getAuthenTime() {
        return authenTime;
    }

    public void setAuthenTime(CreateTimeBean authenTime) {
        this.authenTime = authenTime;
    }

    public int getAuther() {
        return auther;
    }

    public void setAuther(int auther) {
        this.auther = auther;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getCommentAuthType() {
        return commentAuthType;
    }

    public void setCommentAuthType(int commentAuthType) {
        this.commentAuthType = commentAuthType;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getCommentID() {
        return commentID;
    }

    public void setCommentID(long commentID) {
        this.commentID = commentID;
    }

    public String getCommentNickname() {
        return commentNickname;
    }

    public void setCommentNickname(String commentNickname) {
        this.commentNickname = commentNickname;
    }

    public String getCommentPhoto1() {
        return commentPhoto1;
    }

    public void setCommentPhoto1(String commentPhoto1) {
        this.commentPhoto1 = commentPhoto1;
    }

    public int getCommentVip() {
        return commentVip;
    }

    public void setCommentVip(int commentVip) {
        this.commentVip = commentVip;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    @Override
    public long getCreateTime() {
        return createtime;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    @Override
    public int getExpressionHeight() {
        return expressionHeight;
    }

    public void setExpressionHeight(int expressionHeight) {
        this.expressionHeight = expressionHeight;
    }

    public void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }

    @Override
    public String getExpressionUrl() {
        return expressionUrl;
    }

    public void setExpressionUrl(String expressionUrl) {
        this.expressionUrl = expressionUrl;
    }

    @Override
    public int getExpressionWidth() {
        return expressionWidth;
    }

    public void setExpressionWidth(int expressionWidth) {
        this.expressionWidth = expressionWidth;
    }

    public long getFlowerAmount() {
        return flowerAmount;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public long getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(long flowerCount) {
        this.flowerCount = flowerCount;
    }

    public Object getFlowerResult() {
        return flowerResult;
    }

    public void setFlowerResult(Object flowerResult) {
        this.flowerResult = flowerResult;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public long getGiftID() {
        return giftID;
    }

    public void setGiftID(long giftID) {
        this.giftID = giftID;
    }

    public long getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public GiftResultBean getGiftResult() {
        return giftResult;
    }

    public void setGiftResult(GiftResultBean giftResult) {
        this.giftResult = giftResult;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public Object getLikeResult() {
        return likeResult;
    }

    public void setLikeResult(Object likeResult) {
        this.likeResult = likeResult;
    }

    public long getObjectID() {
        return objectID;
    }

    public void setObjectID(long objectID) {
        this.objectID = objectID;
    }

    public long getOriginalCommentID() {
        return originalCommentID;
    }

    public void setOriginalCommentID(long originalCommentID) {
        this.originalCommentID = originalCommentID;
    }

    public long getOriginalObjectID() {
        return originalObjectID;
    }

    public void setOriginalObjectID(long originalObjectID) {
        this.originalObjectID = originalObjectID;
    }

    public long getParentCommentID() {
        return parentCommentID;
    }

    public void setParentCommentID(long parentCommentID) {
        this.parentCommentID = parentCommentID;
    }

    public ParentResultBean getParentResult() {
        return parentResult;
    }

    public void setParentResult(ParentResultBean parentResult) {
        this.parentResult = parentResult;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getReplyObjID() {
        return replyObjID;
    }

    public void setReplyObjID(String replyObjID) {
        this.replyObjID = replyObjID;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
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

    public Object getShareResult() {
        return shareResult;
    }

    public void setShareResult(Object shareResult) {
        this.shareResult = shareResult;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getToUserID() {
        return toUserID;
    }

    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getVideoCommentCount() {
        return videoCommentCount;
    }

    public void setVideoCommentCount(int videoCommentCount) {
        this.videoCommentCount = videoCommentCount;
    }

    public String getVideoFirstPic() {
        return videoFirstPic;
    }

    public void setVideoFirstPic(String videoFirstPic) {
        this.videoFirstPic = videoFirstPic;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Overload for int input; the value widens to the long authorId without loss, e.g. 7 becomes
     * 7L.
     */
    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    /**
     * Same widening as the authorId overload: an int play count becomes the long playCount
     * unchanged.
     */
    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Same widening for shareCount; the long overload above remains available for values beyond
     * int range.
     */
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    // Replaces the nickname with the locally stored remark for this user, if any
    public void fillRemark() {
        // The lookup key is userID as decimal text, e.g. 1234 becomes "1234"; a remark that
        // TextUtils treats as empty leaves commentNickname unchanged.
        String remark = RemarkService.getInstance().getRemark(userID + "");
        if (!TextUtils.isEmpty(remark)) {
            setCommentNickname(remark);
        }
    }

    @Override
    public IRecvComment.ISubDataBean getSubBean() {
        // Returns this instance, so the sub bean sees every field the setters wrote.
        return this;
    }

    @Override
    public IRecvComment.IShareDataBean getShareBean() {
        // No share bean is built for this record; callers receive null.
        return null;
    }

    @Override
    public String getImageCover() {
        // The cover comes from videoFirstPic; coverPic and shareCoverPic are not consulted here.
        return getVideoFirstPic();
    }

    @Override
    public String getTextInfo() {
        // Example: a null or empty videoTitle yields the big_video string resource; a title such
        // as "Clip" is returned as is.
        if (StringUtils.isEmpty(getVideoTitle())) {
            return ResourceUtil.getString(R.string.big_video);
        }
        return getVideoTitle();
    }

    @Override
    public String getNickName() {
        return getCommentNickname();
    }

    @Override
    public String getPhoto() {
        return getCommentPhoto1();
    }

    @Override
    public int getVip() {
        return getCommentVip();
    }

    @Override
    public int getAuthType() {
        // commentAuthType is the comment author's type, so setAuthType has no effect on this
        // result.
        return getCommentAuthType();
    }

    @Override
    public long getUserId() {
        // Returns authorId, not userID; fillRemark keys its lookup on userID, so the remark and
        // this id can refer to different users.
        return getAuthorId();
    }

    @Override
    public int getPrivateUpload() {
        // Answers from authState.
        return getAuthState();
    }

    @Override
    public String getDecTextInfo() {
        // Delegates to DecTextInfoHelper with this object, so the result depends on the fields set
        // at the moment of the call.
        return DecTextInfoHelper.getDecTextInfo(this);
    }

    @Override
    public String getGradeUrl() {
        return getCommentGradeUrl();
    }

    public String getCommentGradeUrl() {
        return commentGradeUrl;
    }

    public void setCommentGradeUrl(String commentGradeUrl) {
        this.commentGradeUrl = commentGradeUrl;
    }

    /**
     * Declared after the methods; with no initializer its position has no effect, and it starts
     * null like the other reference fields.
     */
    private String commentGradeUrl;

    @Override
    public int getState() {
        // Raw state value; compare it with the STATE_ constants above when interpreting it.
        return state;
    }

    @Override
    public String getParentExpressionUrl() {
        // The parent expression values are not stored here; ParentExpressionHelper computes each
        // of them from this object on every call.
        return ParentExpressionHelper.getParentExpressionUrl(this);
    }

    @Override
    public int getParentExpressionHeight() {
        return ParentExpressionHelper.getParentExpressionHeight(this);
    }

    @Override
    public int getParentExpressionWidth() {
        return ParentExpressionHelper.getParentExpressionWidth(this);
    }

    @Override
    public String getAuthInfo() {
        // Always empty; this bean carries no auth info text.
        return "";
    }

    @Override
    public int getRecordType() {
        // Fixed at -1 for every instance; no field feeds this value.
        return -1;
    }

    /**
     * Broken-down time fields sit beside a long time value; each setter is independent, so time
     * and the date parts are not kept consistent with each other.
     */
    public static class CreateTimeBean {
        private int date;
        private int day;
        private int hours;
        private int minutes;
        private int month;
        private int seconds;
        private long time;
        /**
         * Stored as a long and returned unchanged; nothing in this bean applies it to time or the
         * other fields.
         */
        private long timezoneOffset;
        private int year;

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTimezoneOffset() {
            return timezoneOffset;
        }

        public void setTimezoneOffset(long timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * Gift details as a separate object; giftCount here is an int while the outer giftCount is a
     * long, and the two are not linked.
     */
    public static class GiftResultBean {
        private int giftCount;
        private long giftID;
        private String giftName;
        private long giftPrice;
        private String nickName;
        private String unitName;
        /**
         * The gift's user id is independent of the outer userID; no check ties them together.
         */
        private long userID;

        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public long getGiftID() {
            return giftID;
        }

        public void setGiftID(long giftID) {
            this.giftID = giftID;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public long getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(long giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }
    }

    /**
     * Holds the parent comment's content, nickname and user id, but no comment id; the outer
     * parentCommentID is a separate field not checked against it.
     */
    public static class ParentResultBean {
        private String content;
        private String nickName;
        private long userID;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
    }
}
