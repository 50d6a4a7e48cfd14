/*
 * Models one comment as a tree node. Each bean carries its own text and writer plus a child list
 * of the same type, so nested replies can go as deep as the data does. The expression fields
 * describe an attached image by url and pixel size. The count, hasMore and the parent and original
 * ids are stored as given, and none is derived from the others or from the children.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class VpFirstLevelCommentBean {
    /**
     * Width and height are ints that read 0 until set, so a layout scaling the image by width over
     * height must guard against a 0 width.
     */
    private int expressionWidth;
    private int expressionHeight;
    private String expressionUrl;
    /**
     * Null until set; a reader walking the tree should treat null and an empty list alike. Nesting
     * has no limit here, so a recursive walk goes as deep as the data.
     */
    private List<VpFirstLevelCommentBean> child;
    /**
     * Kept as a ready-made display string; nothing in this class parses or formats a time.
     */
    private String createTimeByFormat;
    /**
     * Both are stored as received and never computed from child, so a child list of 3 can sit
     * beside a commentCount of 10 with hasMore true.
     */
    private long commentCount;
    private boolean hasMore;
    /** The writer, the text and, for a reply, the comment and user replied to (the names are a guess: the tree holds no reply). */
    private long userID;
    private String nickName;
    private String content;
    /**
     * Each of these ids reads 0 until set, so a 0 cannot be told apart from an id that was never
     * given.
     */
    private long parentCommentID;
    private long originalCommentID;
    private long parentUserID;
    private String parentNickName;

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

    public String getExpressionUrl() {
        return expressionUrl;
    }

    public void setExpressionUrl(String expressionUrl) {
        this.expressionUrl = expressionUrl;
    }

    public List<VpFirstLevelCommentBean> getChild() {
        return child;
    }

    public void setChild(List<VpFirstLevelCommentBean> child) {
        this.child = child;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getParentCommentID() {
        return parentCommentID;
    }

    public void setParentCommentID(long parentCommentID) {
        this.parentCommentID = parentCommentID;
    }

    public long getOriginalCommentID() {
        return originalCommentID;
    }

    public void setOriginalCommentID(long originalCommentID) {
        this.originalCommentID = originalCommentID;
    }

    public long getParentUserID() {
        return parentUserID;
    }

    public void setParentUserID(long parentUserID) {
        this.parentUserID = parentUserID;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }
}
