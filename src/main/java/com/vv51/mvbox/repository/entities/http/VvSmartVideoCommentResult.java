/*
 * Holds one comment or reply on a small video together with that video's data (cover, title,
 * counts, privacy state) and, for replies, gift, flower, like, share and parent-comment details.
 * Through IRecvComment.UIDataSource and ISubDataBean, interface getters map onto comment-specific
 * fields. getUserId gives the work's author, while getNickName, getPhoto, getVip and getAuthType
 * give the commenter's values. Parent-expression and decorated-text values come from helper
 * classes handed this instance. fillRemark alone rewrites state, replacing commentNickname, so it
 * must run before getNickName for a remark to show.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import remark.RemarkService;

/**
 * 查看评论 - 实体
 */
public class VvSmartVideoCommentResult implements IRecvComment.UIDataSource, IRecvComment.ISubDataBean {

    /**
     * 评论作品
     */
    public static final int COMMENT_SMALL_VIDEO = 0;
    /**
     * 回复评论
     */
    public static final int COMMENT_REPLY        = 1;
    /**
     * 状态：0--不是好友 1--好友
     */
    public static final int FRIEND_NO            = 0;
    /**
     * getFriendType returns one of these values as stored; nothing in this class checks it.
     */
    public static final int FRIEND_YES           = 1;
    /**
     * 状态：0--默认 1--作品来自分享
     */
    public static final int FROM_TYPE_NOR        = 0;
    /**
     * fromType stores these values; nothing here branches on them.
     */
    public static final int FROM_TYPE_SHARE      = 1;
    /**
     * 回复类型： 0--普通回复 1--花篮 2--对该条评论点赞 3--分享 4--礼物
     */
    public static final int REPLY_TYPE_NORMAL    = 0;
    /**
     * These codes classify replyType; getReplyType returns the stored code without mapping it.
     */
    public static final int REPLY_TYPE_FLOWER    = 1;
    public static final int REPLY_TYPE_PRAISE    = 2;
    public static final int REPLY_TYPE_SHARE     = 3;
    public static final int REPLY_TYPE_GIFT      = 4;


    /**
     * Fixed at -1 regardless of any field.
     */
    @Override
    public int getRecordType() {
        return -1;
    }

    /**
     * Always null, so interface callers get no share sub-bean from this class; share data is
     * reachable here only through getShareResult and getShareCover.
     */
    @Override
    public IRecvComment.IShareDataBean getShareBean() {
        return null;
    }

    /**
     * Returns the same object, so reading it as a sub-bean exposes the same fields.
     */
    @Override
    public IRecvComment.ISubDataBean getSubBean() {
        return this;
    }

    /**
     * A state of 0 counts as invalid; VvRecvAtmeMsgResult compares both comment and video states
     * against it to decide deletion. An int state field left unset also reads 0.
     */
    public static final int STATE_COMMENT_INVALID = 0;

    /** ++++++++++++++++ 公共私密控制状态start ++++++++++++++  */
    /**
     * 未验证
     */
    public static final int STATE_NOT_VERIFY       = 2;
    /**
     * 验证中
     */
    public static final int STATE_VERIFYING        = 4;

    /**
     * 作品公开隐私状态 0 -- 公开
     */
    public static final int STATE_SVIDEO_PUBLIC   = 0;
    /**
     * 密码可见
     */
    public static final int STATE_SVIDEO_PASSWORD = 1;
    /**
     * 好友可见
     */
    public static final int STATE_SVIDEO_FRIEND   = 2;
    /** ++++++++++++++++ 公共私密控制状态end ++++++++++++++  */

    @Override
    public int getState() {
        // Returns the raw state field written by setState; 0 matches STATE_COMMENT_INVALID.
        return state;
    }

    @Override
    public int getPrivateUpload() {
        // Maps the interface's private-upload value onto authState, whose values match the
        // STATE_SVIDEO_* constants.
        return getAuthState();
    }

    @Override
    public String getTextInfo() {
        // Falls back to the R.string.min_video text when the title is empty by
        // StringUtils.isEmpty; otherwise returns the title.
        if (StringUtils.isEmpty(getTitle())) {
            return ResourceUtil.getString(R.string.min_video);
        }
        return getTitle();
    }

    @Override
    public long getUserId() {
        // Returns authorId, the work's author, not userID, which is the id fillRemark uses to look
        // up a remark for the comment nickname.
        return getAuthorId();
    }

    @Override
    public String getImageCover() {
        // An isDefaultCoverPic of 1 suppresses the cover by returning an empty string; any other
        // value, including the default 0, returns cover as stored.
        return (isDefaultCoverPic == 1) ? "" : getCover();
    }

    /**
     * 作品评论
     */
    private CreateTimeBean authenTime;
    /**
     * auther (int) is separate from author (String) and authorId (long); each has its own getter
     * and setter.
     */
    private int auther;
    private int authState;//作品公开隐私状态 0 -- 公开 ，1 -- 密码可见， 2-- 好友可见
    private long authorId;
    private String author;
    private long commentCount;
    private long commentID;
    private long objectID;
    private String commentNickname;
    private String commentPhoto1;
    private String content;
    private String cover;
    private CreateTimeBean createtime;
    private long playCount;
    private long shareCount;
    private long praiseCount;
    private int state;
    private String title;
    /**
     * Distinct from authorId and toUserID; fillRemark keys its lookup on this value.
     */
    private long userID;
    private long toUserID;
    private int videoState;
    private int isDefaultCoverPic;//是否为默认封面:0--否,1--是
    private int publicStatus;
    private int type;
    private long diamondCount;
    private int authType;

    /**
     * 回复评论
     */
    private long flowerAmount;
    private long likeCount;
    private long flowerCount;
    private int commentAuthType;
    private int commentVip;
    private GiftResultBean giftResult;
    /**
     * The flower, like and share results are kept as untyped Object; their getters return them
     * unchanged, so callers must cast.
     */
    private Object flowerResult;
    private Object likeResult;
    private int replyType;//回复类型： 0--普通回复 1--花篮 2--对该条评论点赞 3--分享 4--礼物
    private long originalObjectID;
    private long originalCommentID;
    private long parentCommentID;
    private long smartVideoId;
    /**
     * Unlike the numeric ids here, replyObjID is held as a String.
     */
    private String replyObjID;

    private String shareCover;
    private Object shareResult;

    /**
     * Stored and returned as given by setAllowShareOrNot; nothing here interprets it.
     */
    private int allowShareOrNot;

    /**
     * Holds the parent comment's nickname, user and content; stays null until set, so
     * getParentResult may return null.
     */
    private ParentResultBean parentResult;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public int getExpressionHeight() {
        // Expression width, height and URL describe this comment's own expression; the parent's
        // values come from ParentExpressionHelper.
        return expressionHeight;
    }


    /**
     * 表情评论回复
     */
    private String expressionUrl;
    private int expressionWidth;
    private int expressionHeight;
    private String expressionName;

    public GiftResultBean getGiftResult() {
        return giftResult;
    }

    @Override
    public String getNickName() {
        return commentNickname;
    }

    /**
     * smartVideoId, objectID and originalObjectID are separate fields; this returns only
     * smartVideoId.
     */
    public long getSmartVideoId() {
        return smartVideoId;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getReplyType() {
        return replyType;
    }


    public long getPraiseCount() {
        return praiseCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public CreateTimeBean getCreatetime() {
        return createtime;
    }

    @Override
    public long getCreateTime() {
        // Reads time from the nested createtime bean, so createtime must be set first; a null
        // createtime makes this throw NullPointerException.
        return createtime.getTime();
    }

    /**
     * 0代表不是好友 1代表是好友
     */
    public int getFriendType() {
        return friendType;
    }

    /**
     * Meant to hold 0 or 1 per the FRIEND_* constants; setFriendType accepts any int.
     */
    private int friendType;

    @Override
    public int getExpressionWidth() {
        return expressionWidth;
    }

    @Override
    public String getExpressionUrl() {
        return expressionUrl;
    }

    @Override
    public String getGradeUrl() {
        // Served from commentGradeUrl, which getCommentGradeUrl also returns.
        return commentGradeUrl;
    }

    public Object getLikeResult() {
        return likeResult;
    }

    public Object getFlowerResult() {
        return flowerResult;
    }

    @Override
    public String getDecTextInfo() {

        // Delegates to DecTextInfoHelper with this whole object, so the text depends on whichever
        // fields that helper reads.
        return DecTextInfoHelper.getDecTextInfo(this);
    }

    @Override
    public int getParentExpressionHeight() {
        // Each parent-expression value is computed by ParentExpressionHelper from this instance
        // rather than stored in a field.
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
    public String getAuthInfo() {
        // Always an empty string, so no auth info comes through the interface from this class.
        return "";
    }

    @Override
    public int getAuthType() {
        // Returns commentAuthType, not the authType field; setAuthType therefore does not change
        // this value.
        return commentAuthType;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    public int getAuthState() {
        return authState;
    }

    public ParentResultBean getParentResult() {
        return parentResult;
    }

    @Override
    public int getVip() {
        // Both getVip and getCommentVip read commentVip, so setCommentVip changes both.
        return commentVip;
    }

    public int getCommentVip() {
        return commentVip;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    @Override
    public String getPhoto() {
        // getPhoto gives commentPhoto1, while getPhoto1 gives the separate photo1 field; the two
        // are set by different setters.
        return commentPhoto1;
    }

    public String getPhoto1() {
        return photo1;
    }

    public int getAllowShareOrNot() {
        return allowShareOrNot;
    }

    public long getParentCommentID() {
        return parentCommentID;
    }

    public String getShareCover() {
        return shareCover;
    }

    public Object getShareResult() {
        return shareResult;
    }

    public long getShareCount() {
        return shareCount;
    }

    public long getCommentID() {
        return commentID;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    private int checkStatus;

    public long getFlowerAmount() {
        return flowerAmount;
    }

    private int isAdmin;

    public long getFlowerCount() {
        return flowerCount;
    }

    public String getCover() {
        return cover;
    }

    /**
     * giftID, giftPrice and giftCount at this level are separate from the same-named values inside
     * giftResult; neither copies the other.
     */
    public long getGiftID() {
        return giftID;
    }

    private long giftID;

    public long getGiftPrice() {
        return giftPrice;
    }

    private long giftPrice;

    public long getOriginalCommentID() {
        return originalCommentID;
    }

    public long getOriginalObjectID() {
        return originalObjectID;
    }

    public long getAuthorId() {
        return authorId;
    }

    public int getAuther() {
        return auther;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public CreateTimeBean getAuthenTime() {
        return authenTime;
    }

    public String getCommentNickname() {
        return commentNickname;
    }

    public long getPlayCount() {
        return playCount;
    }


    public void fillRemark() {
        // Looks up a remark keyed by userID turned into its decimal text; e.g. userID 1024 queries
        // "1024". A null or empty remark leaves commentNickname untouched. Otherwise it overwrites
        // commentNickname, which getNickName and getCommentNickname both return, and the previous
        // value is not kept.
        String remark = RemarkService.getInstance().getRemark("" + userID);
        if (!TextUtils.isEmpty(remark)) {
            setCommentNickname(remark);
        }
    }


    public long getUserID() {
        return userID;
    }

    public long getToUserID() {
        return toUserID;
    }

    public long getObjectID() {
        return objectID;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getReplyObjID() {
        return replyObjID;
    }

    public String getCommentPhoto1() {
        return commentPhoto1;
    }

    /**
     * Holds a timestamp split into calendar parts plus time and timezoneOffset; nothing here
     * derives one part from another, and the outer getCreateTime uses only time.
     */
    public static class CreateTimeBean {

        private int date;
        private int day;
        private int hours;
        private int minutes;
        private int month;
        private int seconds;
        private long time;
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

        /**
         * Only this value feeds the outer class's getCreateTime.
         */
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
     * Returns fromType, expected to be FROM_TYPE_NOR or FROM_TYPE_SHARE; setFromType stores any
     * int.
     */
    public int getFromType() {
        return fromType;
    }

    private int fromType;

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setAllowShareOrNot(int allowShareOrNot) {
        this.allowShareOrNot = allowShareOrNot;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }


    /**
     * Gift details attached to a reply; each setter stores its argument as given.
     */
    public static class GiftResultBean {

        private String nickName;

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setGiftID(long giftID) {
            this.giftID = giftID;
        }

        public void setGiftPrice(long giftPrice) {
            this.giftPrice = giftPrice;
        }

        private long userID;
        private long giftID;
        private long giftPrice;
        private String giftName;
        private String unitName;
        private int giftCount;

        public String getNickName() {
            return nickName;
        }

        public long getUserID() {
            return userID;
        }

        public long getGiftID() {
            return giftID;
        }

        public String getGiftName() {
            return giftName;
        }

        public long getGiftPrice() {
            return giftPrice;
        }

        public String getUnitName() {
            return unitName;
        }

        public int getGiftCount() {
            return giftCount;
        }
    }

    public void setExpressionUrl(String expressionUrl) {
        this.expressionUrl = expressionUrl;
    }

    public void setExpressionWidth(int expressionWidth) {
        this.expressionWidth = expressionWidth;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public int getIsDefaultCoverPic() {
        return isDefaultCoverPic;
    }
    /**
     * Setting 1 makes getImageCover return an empty string.
     */
    public void setIsDefaultCoverPic(int isDefaultCoverPic) {
        this.isDefaultCoverPic = isDefaultCoverPic;
    }

    public int getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExpressionHeight(int expressionHeight) {
        this.expressionHeight = expressionHeight;
    }

    /**
     * 父评论信息
     */
    public static class ParentResultBean {

        private String nickName;
        private long userID;
        private String content;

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


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

    /**
     * Must be called with a non-null bean before getCreateTime is read.
     */
    public void setCreatetime(CreateTimeBean createtime) {
        this.createtime = createtime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setAuthenTime(CreateTimeBean authenTime) {
        this.authenTime = authenTime;
    }

    /**
     * fillRemark also writes this field, so a later fillRemark can replace a value set here.
     */
    public void setCommentNickname(String commentNickname) {
        this.commentNickname = commentNickname;
    }

    public void setCommentPhoto1(String commentPhoto1) {
        this.commentPhoto1 = commentPhoto1;
    }

    /**
     * Takes an int though playCount is long, so only int-range counts can be set here;
     * setShareCount has the same shape.
     */
    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
    }

    public void setObjectID(long objectID) {
        this.objectID = objectID;
    }

    public void setReplyObjID(String replyObjID) {
        this.replyObjID = replyObjID;
    }

    public void setCommentID(long commentID) {
        this.commentID = commentID;
    }

    public void setFlowerCount(long flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setParentResult(ParentResultBean parentResult) {
        this.parentResult = parentResult;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOriginalObjectID(long originalObjectID) {
        this.originalObjectID = originalObjectID;
    }

    public void setOriginalCommentID(long originalCommentID) {
        this.originalCommentID = originalCommentID;
    }

    public void setParentCommentID(long parentCommentID) {
        this.parentCommentID = parentCommentID;
    }

    public void setSmartVideoId(long smartVideoId) {
        this.smartVideoId = smartVideoId;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public void setShareResult(Object shareResult) {
        this.shareResult = shareResult;
    }

    public void setFlowerResult(Object flowerResult) {
        this.flowerResult = flowerResult;
    }

    public void setLikeResult(Object likeResult) {
        this.likeResult = likeResult;
    }

    public void setGiftResult(GiftResultBean giftResult) {
        this.giftResult = giftResult;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Writes the top-level giftCount, not giftResult's count.
     */
    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftID(long giftID) {
        this.giftID = giftID;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public void setAuther(int auther) {
        this.auther = auther;
    }

    /**
     * The int argument widens into the long authorId, which getUserId returns.
     */
    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public long getGiftCount() {
        return giftCount;
    }

    private long giftCount;
    private String photo1;

    public int getCommentAuthType() {
        return commentAuthType;
    }

    public void setCommentAuthType(int commentAuthType) {
        this.commentAuthType = commentAuthType;
    }

    public String getCommentGradeUrl() {
        return commentGradeUrl;
    }

    public void setCommentGradeUrl(String commentGradeUrl) {
        this.commentGradeUrl = commentGradeUrl;
    }

    private String commentGradeUrl;

    /**
     * Writes authType; getAuthType reads commentAuthType instead, which is set via
     * setCommentAuthType.
     */
    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * flowerAmount and flowerCount are separate fields with their own setters.
     */
    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setCommentVip(int commentVip) {
        this.commentVip = commentVip;
    }

    public void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }
}
