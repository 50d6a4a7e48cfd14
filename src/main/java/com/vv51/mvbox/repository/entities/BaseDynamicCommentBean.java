/*
 * Holds one comment: author, content, expression image, praise state and parent links. commentId
 * defaults to -1 as a sentinel, and while unset the id getter falls back to shareCommentId and the
 * comment counts as a tuwen comment. The create-time label is recomputed on read while it still
 * holds a seconds label. The praise methods move the count and the flag together.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.util.StringUtils;

import java.util.Locale;

public class BaseDynamicCommentBean {

    /**
     * -1 means no comment id was set, and getCommentId and isTuwenComment both test for this
     * value.
     */
    private long commentId = -1;

    private String content;

    private long createTime;

    private String createTimeStr;

    private String expressionName;

    private String expressionUrl;

    private int expressionHeight;

    private int expressionWidth;

    private int isPraised;

    private String nickName;

    private long parentId;

    private int praiseNum;

    private int recordType;

    private int replyType;

    private long rootParentId;

    private long shareCommentId;

    private int tuwenId;

    private String userId;

    /**
     * Lowers the count by one with no floor and clears the flag. For example, 3 praises become 2
     * with isPraised 0.
     */
    public void decPraiseNum() {
        praiseNum--;
        isPraised = 0;
    }

    public long getCommentId() {
        // With commentId -1 and shareCommentId 77 this returns 77. With commentId 5 it returns 5.
        return commentId == -1 ? shareCommentId : commentId;
    }

    public String getContent() {
        // Never returns null; missing content reads as an empty string.
        return content == null ? "" : content;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Recomputes only labels containing the seconds character 秒, and only when createTime is
     * positive. Under one second elapsed, the label stays as it is. Under a minute, it becomes
     * that many whole seconds, and at a minute or more it becomes the one-minute label. For
     * example, 12,500 ms ago gives 12 seconds and 75,000 ms gives the minute label. The result is
     * stored, and the minute label has no 秒, so it is never recomputed.
     */
    public String getCreateTimeStr() {
        // A null or empty label returns an empty string with no refresh.
        if (StringUtils.isEmpty(createTimeStr)) {
            return "";
        }
        if (createTimeStr.contains("秒") && createTime > 0) {
            long diff = System.currentTimeMillis() - createTime;
            if (diff >= 1000) {
                if (diff < 1000 * 60) {
                    // Integer division drops the fraction, so 59,999 ms becomes 59 seconds.
                    setCreateTimeStr(StringFormatUtil.format(Locale.CHINA, "%d秒前", diff / 1000));
                } else {
                    setCreateTimeStr("1分钟前");
                }
            }
        }
        return createTimeStr;
    }

    public int getExpressionHeight() {
        return expressionHeight;
    }

    public String getExpressionName() {
        return expressionName;
    }

    public String getExpressionUrl() {
        return expressionUrl;
    }

    public int getExpressionWidth() {
        return expressionWidth;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public String getNickName() {
        return nickName;
    }

    public long getParentId() {
        return parentId;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getReplyType() {
        return replyType;
    }

    public long getRootParentId() {
        return rootParentId;
    }

    public long getShareCommentId() {
        return shareCommentId;
    }

    public int getTuwenId() {
        return tuwenId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Adds one on every call whatever the current flag, and sets the flag to 1.
     */
    public void incPraiseNum() {
        praiseNum++;
        isPraised = 1;
    }

    public boolean isCommentReply() {
        // Compares only the two parent ids. Root 10 with parent 15 gives true, and root 0 with
        // parent 0 gives false.
        return rootParentId != parentId;
    }

    public boolean isFirstLevelComment() {
        // A root parent id of 0 marks a top-level comment.
        return rootParentId == 0;
    }

    public boolean isPraise() {
        return isPraised == 1;
    }

    public boolean isTuwenComment() {
        // Tests the raw field, so it stays true even while shareCommentId supplies the id.
        return commentId == -1;
    }

    /**
     * Setting -1 again brings back the fallback to shareCommentId.
     */
    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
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

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setRootParentId(long rootParentId) {
        this.rootParentId = rootParentId;
    }

    public void setShareCommentId(long shareCommentId) {
        this.shareCommentId = shareCommentId;
    }

    public void setTuwenId(int tuwenId) {
        this.tuwenId = tuwenId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
