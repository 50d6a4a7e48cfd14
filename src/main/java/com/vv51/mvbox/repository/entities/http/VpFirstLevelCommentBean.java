package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class VpFirstLevelCommentBean {
    private int expressionWidth;
    private int expressionHeight;
    private String expressionUrl;
    private List<VpFirstLevelCommentBean> child;
    private String createTimeByFormat;
    private long commentCount;
    private boolean hasMore;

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
}
