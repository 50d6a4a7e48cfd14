/*
 * Flat data holder for one comment on a work. It carries the commenter's display fields, a reply
 * target, and a copy of the parent comment and its author, held in fields prefixed with p. Each
 * member is a plain getter or setter, with no validation, derived values or shared state. Unlike
 * WorkCommentBean, it keeps its ids as int, except toUserId, and holds no reply list or display
 * counters.
 */
package com.vv51.mvbox.repository.entities;

/**
 * 作品评论bean
 */
public class WorksCommentBean {
    private int commentID;//评论id
    private String content;//评论内容

    /**
     * Stored as a separate string from createTime; neither is derived from the other inside this
     * class.
     */
    private String createTimeByFormat;

    /**
     * Kept as a String, not as a numeric timestamp.
     */
    private String createTime;

    private int replyType;//回复类型
    private int authType;//认证类型
    private String authInfo;//认证信息
    private long toUserId;//回复目标用户id
    private String toUserNickName;//目标用户昵称

    /**
     * Stored and returned unchanged; no method here reads it.
     */
    private int recordType;
    /**
     * An int id, while toUserId below is a long, so values must fit in an int.
     */
    private int userID;
    private String nickName;
    private String gradeUrl;//用户级别

    private String photo;//用户头像
    private int vip;//会员标示

    /**
     * The accessor pair is isIsPraise and setIsPraise, so tools that derive property names from
     * accessors see the property isPraise.
     */
    private boolean isPraise;//是否已点赞
    private int praiseNum;//改评论点赞数


    //父级评论参数
    private int pCommentID;//父级id
    /**
     * The parent comment's fields are copied into this bean rather than referenced, so changing a
     * parent bean elsewhere does not update them.
     */
    private String pCommentConent;//父级内容

    //父级评论用户
    private int pCommentUserID;//父级用户id
    private String pCommentNickName;//父级用户昵称
    private int pCommentAuthType;//父级认证类型
    private String pCommentPhoto;//父级头像
    private String pCommentAuthInfo;//父级认证信息
    private int pCommentVip;//父级会员标示

    private String expressionName;//评论表情名称
    private String expressionUrl;//评论表情Url
    /**
     * Both expression dimensions default to 0 until set. This class has no helper that checks
     * them, unlike hasExpression in WorkCommentBean.
     */
    private int expressionWidth = 0;//评论表情宽度
    private int expressionHeight = 0;//评论表情高度

    public int getCommentID() {
        return commentID;
    }

    /**
     * Replaces the id used to identify this comment. This class has no equals or hashCode, so
     * identity comparison is by reference.
     */
    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public boolean isIsPraise() {
        return isPraise;
    }

    /**
     * Sets only the flag; praiseNum is not adjusted with it.
     */
    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPCommentUserID() {
        return pCommentUserID;
    }

    public void setPCommentUserID(int pCommentUserID) {
        this.pCommentUserID = pCommentUserID;
    }

    public int getPCommentID() {
        return pCommentID;
    }

    public void setPCommentID(int pCommentID) {
        this.pCommentID = pCommentID;
    }

    public String getPCommentConent() {
        return pCommentConent;
    }

    public void setPCommentConent(String pCommentConent) {
        this.pCommentConent = pCommentConent;
    }

    public String getPCommentNickName() {
        return pCommentNickName;
    }

    public void setPCommentNickName(String pCommentNickName) {
        this.pCommentNickName = pCommentNickName;
    }

    public int getPCommentAuthType() {
        return pCommentAuthType;
    }

    public void setPCommentAuthType(int pCommentAuthType) {
        this.pCommentAuthType = pCommentAuthType;
    }

    public String getPCommentPhoto() {
        return pCommentPhoto;
    }

    public void setPCommentPhoto(String pCommentPhoto) {
        this.pCommentPhoto = pCommentPhoto;
    }

    public String getPCommentAuthInfo() {
        return pCommentAuthInfo;
    }

    public void setPCommentAuthInfo(String pCommentAuthInfo) {
        this.pCommentAuthInfo = pCommentAuthInfo;
    }

    public int getPCommentVip() {
        return pCommentVip;
    }

    public void setPCommentVip(int pCommentVip) {
        this.pCommentVip = pCommentVip;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public String getExpressionName() {
        return expressionName;
    }

    public void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }

    public String getExpressionUrl() {
        return expressionUrl;
    }

    public void setExpressionUrl(String expressionUrl) {
        this.expressionUrl = expressionUrl;
    }

    public int getExpressionWidth() {
        return expressionWidth;
    }

    public void setExpressionWidth(int expressionWidth) {
        this.expressionWidth = expressionWidth;
    }

    public int getExpressionHeight() {
        return expressionHeight;
    }

    public void setExpressionHeight(int expressionHeight) {
        this.expressionHeight = expressionHeight;
    }
}
