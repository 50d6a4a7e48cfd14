package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/**
 * 合集评论列表
 */
public class CommentsByCollectionIdRsp extends Rsp{
    /**
     * Null until set, and the getter hands back this same list object.
     */
    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Static, so it can be created without an enclosing CommentsByCollectionIdRsp instance. It is
     * a flat holder for one comment with no derived values, and fields missing from the data keep
     * Java defaults (0, false, null).
     */
    public static class CommentListBean {
        /**
         * authInfo, authState and authType are stored independently; nothing here ties the info
         * text to the state or type.
         */
        private String authInfo;
        private int authState;
        private int authType;
        /**
         * The byReply fields describe the user being replied to and mirror the author's
         * memberExpiretime, nickname, userID and vip. With no reply target they simply stay at
         * defaults.
         */
        private long byReplyMemberExpiretime;
        private String byReplyNicename;
        /**
         * Ids here are ints, so values beyond Integer.MAX_VALUE cannot be represented.
         */
        private int byReplyUserID;
        private int byReplyVip;
        /**
         * commentID and parentID are both plain ints; nothing here links a reply to its parent
         * beyond these numbers.
         */
        private int commentID;
        private String content;
        /**
         * Both the raw and the formatted creation time are strings as received; neither is derived
         * from the other here.
         */
        private String createTime;
        private String createTimeByFormat;
        /**
         * The expression width and height are ints that read 0 when absent, and they are paired
         * with expressionName and expressionUrl.
         */
        private int expressionHeight;
        private String expressionName;
        private String expressionUrl;
        private int expressionWidth;
        /**
         * A long, so large totals fit where an int would overflow.
         */
        private long flowerAmount;
        private String gradeUrl;
        /**
         * memberExpiretime is a long that is never compared with any clock in this class.
         */
        private long memberExpiretime;
        private String nickname;
        private int parentID;
        private String photo1;
        /**
         * Read through isPraise rather than getPraise, following the bean convention for booleans,
         * so accessor-based tools see the property as "praise".
         */
        private boolean praise;
        /**
         * Independent of praise: setting praise does not change praiseNum, so callers that toggle
         * one must update the other themselves.
         */
        private int praiseNum;//点赞数量
        /**
         * replyType and type are raw ints with no constants defined here.
         */
        private int replyType;
        private int type;
        private int userID;
        /**
         * vip and byReplyVip are ints rather than booleans, so more than two levels can be held.
         */
        private int vip;

        public String getAuthInfo() {
            return authInfo;
        }

        public int getAuthState() {
            return authState;
        }

        public int getAuthType() {
            return authType;
        }

        public long getByReplyMemberExpiretime() {
            return byReplyMemberExpiretime;
        }

        public String getByReplyNicename() {
            return byReplyNicename;
        }

        public int getByReplyUserID() {
            return byReplyUserID;
        }

        public int getByReplyVip() {
            return byReplyVip;
        }

        public int getCommentID() {
            return commentID;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeByFormat() {
            return createTimeByFormat;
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

        public long getFlowerAmount() {
            return flowerAmount;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public long getMemberExpiretime() {
            return memberExpiretime;
        }

        public String getNickname() {
            return nickname;
        }

        public int getParentID() {
            return parentID;
        }

        public String getPhoto1() {
            return photo1;
        }

        /**
         * Returns the stored count unchanged; it can be negative if the data says so.
         */
        public int getPraiseNum() {
            return praiseNum;
        }

        public int getReplyType() {
            return replyType;
        }

        public int getType() {
            return type;
        }

        public int getUserID() {
            return userID;
        }

        public int getVip() {
            return vip;
        }

        /**
         * Returns the stored flag only; no counting happens here.
         */
        public boolean isPraise() {
            return praise;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setByReplyMemberExpiretime(long byReplyMemberExpiretime) {
            this.byReplyMemberExpiretime = byReplyMemberExpiretime;
        }

        public void setByReplyNicename(String byReplyNicename) {
            this.byReplyNicename = byReplyNicename;
        }

        public void setByReplyUserID(int byReplyUserID) {
            this.byReplyUserID = byReplyUserID;
        }

        public void setByReplyVip(int byReplyVip) {
            this.byReplyVip = byReplyVip;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeByFormat(String createTimeByFormat) {
            this.createTimeByFormat = createTimeByFormat;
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

        public void setFlowerAmount(long flowerAmount) {
            this.flowerAmount = flowerAmount;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public void setMemberExpiretime(long memberExpiretime) {
            this.memberExpiretime = memberExpiretime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        /**
         * Updates only the flag; praiseNum stays as it was.
         */
        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        /**
         * No bounds check, so a decrement below zero is kept as is.
         */
        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
