/*
 * Holds eighteen fields, each set through a plain setter with no checks and read back through one
 * ordinal accessor that returns it boxed as Object. The accessors follow the declaration order of
 * the fields, so the n-th accessor gives the n-th declared field. Reordering either the fields or
 * the accessors would move a value into another slot of the URL.
 */
package com.vv51.mvbox.repository.datasource.http;

/**
 * A small video comment to post. Conf puts its fields into the post-comment URL in the order
 * the URL template names them; firstUrlArg() .. eighteenthUrlArg() give them in that order.
 */
public class SmallVideoCommentRequest {
    /**
     * Every field starts at 0 or null, so the accessor of a field that was never set returns a
     * boxed 0 or null.
     */
    private long smartVideoId;
    private int type;
    private long parentCommentId;
    /**
     * Stays null until setComment is called, and fourthUrlArg then returns null.
     */
    private String comment;
    private int replyType;
    private long replyUserID;
    private long replyObjID;
    private long giftID;
    private int giftCount;
    private long flowerAmount;
    private int isShareComment;
    private int commentNew;
    /**
     * Held as one String and passed through unchanged by thirteenthUrlArg.
     */
    private String userIdList;
    private String expressionName;
    private String expressionUrl;
    private int expressionWidth;
    private int expressionHeight;
    /**
     * The last field, read by eighteenthUrlArg; a field added after it needs its own accessor in
     * the same place in the sequence.
     */
    private long activityId;

    public void setSmartVideoId(long smartVideoId) {
        this.smartVideoId = smartVideoId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParentCommentId(long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setReplyUserID(long replyUserID) {
        this.replyUserID = replyUserID;
    }

    public void setReplyObjID(long replyObjID) {
        this.replyObjID = replyObjID;
    }

    public void setGiftID(long giftID) {
        this.giftID = giftID;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setIsShareComment(int isShareComment) {
        this.isShareComment = isShareComment;
    }

    public void setCommentNew(int commentNew) {
        this.commentNew = commentNew;
    }

    public void setUserIdList(String userIdList) {
        this.userIdList = userIdList;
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

    public void setExpressionHeight(int expressionHeight) {
        this.expressionHeight = expressionHeight;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    /** smartVideoId */
    public Object firstUrlArg() {
        // Autoboxed: long fields come back as Long and int fields as Integer, so a caller sees the
        // boxed type of each declared field.
        return smartVideoId;
    }

    /** type */
    public Object secondUrlArg() {
        return type;
    }

    /** parentCommentId */
    public Object thirdUrlArg() {
        return parentCommentId;
    }

    /** comment */
    public Object fourthUrlArg() {
        // The only accessors that can return null are this one and the thirteenth to fifteenth,
        // the String fields.
        return comment;
    }

    /** replyType */
    public Object fifthUrlArg() {
        return replyType;
    }

    /** replyUserID */
    public Object sixthUrlArg() {
        return replyUserID;
    }

    /** replyObjID */
    public Object seventhUrlArg() {
        return replyObjID;
    }

    /** giftID */
    public Object eighthUrlArg() {
        return giftID;
    }

    /** giftCount */
    public Object ninthUrlArg() {
        return giftCount;
    }

    /** flowerAmount */
    public Object tenthUrlArg() {
        return flowerAmount;
    }

    /** isShareComment */
    public Object eleventhUrlArg() {
        return isShareComment;
    }

    /** commentNew */
    public Object twelfthUrlArg() {
        return commentNew;
    }

    /** userIdList */
    public Object thirteenthUrlArg() {
        return userIdList;
    }

    /** expressionName */
    public Object fourteenthUrlArg() {
        return expressionName;
    }

    /** expressionUrl */
    public Object fifteenthUrlArg() {
        return expressionUrl;
    }

    /** expressionWidth */
    public Object sixteenthUrlArg() {
        return expressionWidth;
    }

    /** expressionHeight */
    public Object seventeenthUrlArg() {
        return expressionHeight;
    }

    /** activityId */
    public Object eighteenthUrlArg() {
        return activityId;
    }
}
