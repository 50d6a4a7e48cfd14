package com.vv51.mvbox.repository.entities;

public class DynamicSubCommentBean {
    private String createTimeStr;
    private String userId;
    private int expressionWidth;
    private int expressionHeight;
    private String expressionUrl;
    private boolean commentReply;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getExpressionUrl() {
        return expressionUrl;
    }

    public void setExpressionUrl(String expressionUrl) {
        this.expressionUrl = expressionUrl;
    }

    public boolean isCommentReply() {
        return commentReply;
    }

    public void setCommentReply(boolean commentReply) {
        this.commentReply = commentReply;
    }
}
