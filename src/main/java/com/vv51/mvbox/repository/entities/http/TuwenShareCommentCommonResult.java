/*
 * Holds one comment made on a share of a post, and serves it through the same
 * IRecvComment.UIDataSource view as a plain comment. The share itself is the nested
 * TuwenShareBean, which carries the sharer's data and the shared post. The view reaches the post
 * through that share: getShareBean returns the share, and getSubBean returns the share's post.
 * fillRemark overwrites the commenter's and the parent author's nicknames with saved remarks.
 * Parent-expression values come from ParentExpressionHelper applied to this object. All ids are
 * int here.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import remark.RemarkService;

public class TuwenShareCommentCommonResult implements IRecvComment.UIDataSource {
    /**
     * Id of this comment on the share, playing the role commentId has in TuwenCommentCommonResult.
     */
    private int shareCommentId;
    private int parentId;
    private int rootParentId;
    private int userId;
    private String photo;
    private int vip;
    private String gradeUrl;
    private String nickName;
    private int replyType;
    private int tuwenId;
    private String content;
    private int praiseNum;
    private String authInfo;
    private int authType;
    private long createTime;
    private String expressionName;
    private String expressionUrl;
    private int expressionWidth;
    private int expressionHeight;
    /**
     * Parent-comment fields, read by fillRemark and by ParentExpressionHelper through this object.
     */
    private String pNickName;
    private String pContent;
    private int pUserId;
    private TuwenShareBean tuwenShare;

    /**
     * Same remark lookup as for plain comments: each id is turned into a decimal string, e.g.
     * pUserId 7 becomes "7". A null or empty remark leaves the stored name in place. An unset
     * pUserId is looked up as "0".
     */
    public void fillRemark() {
        String remark = RemarkService.getInstance().getRemark(userId + "");
        if (!TextUtils.isEmpty(remark)) {
            setNickName(remark);
        }
        String remark_p = RemarkService.getInstance().getRemark(pUserId + "");
        if (!TextUtils.isEmpty(remark_p)) {
            setPNickName(remark_p);
        }
    }

    @Override
    public String getAuthInfo() {
        return authInfo;
    }

    @Override
    public int getAuthType() {
        return authType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getExpressionHeight() {
        return expressionHeight;
    }

    public String getExpressionName() {
        return expressionName;
    }

    @Override
    public String getExpressionUrl() {
        return expressionUrl;
    }

    @Override
    public int getExpressionWidth() {
        return expressionWidth;
    }

    @Override
    public String getGradeUrl() {
        return gradeUrl;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public String getPContent() {
        return pContent;
    }

    public String getPNickName() {
        return pNickName;
    }

    public int getPUserId() {
        return pUserId;
    }

    public int getParentId() {
        return parentId;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * Always -1, whatever data is stored. This matches neither RECORD_TYPE_COMMENT (1) nor
     * RECORD_TYPE_SHARE (2) from TuwenCommentCommonResult, so code that branches on those values
     * will not treat this record as either.
     */
    @Override
    public int getRecordType() {
        return -1;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getRootParentId() {
        return rootParentId;
    }

    /**
     * TuwenShareBean implements IShareDataBean, so the stored share is returned as is; it is null
     * if none was set.
     */
    @Override
    public IRecvComment.IShareDataBean getShareBean() {
        return tuwenShare;
    }

    public int getShareCommentId() {
        return shareCommentId;
    }

    /**
     * Guards against a missing share before reaching its post. For example, tuwenShare null gives
     * null, and a share whose tuwen is null also gives null.
     */
    @Override
    public IRecvComment.ISubDataBean getSubBean() {
        return getTuwenShare() == null ? null : getTuwenShare().getTuwen();
    }

    public int getTuwenId() {
        return tuwenId;
    }

    public TuwenShareBean getTuwenShare() {
        return tuwenShare;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int getVip() {
        return vip;
    }

    /**
     * Passes this object to the helper, as the plain comment result does, so both kinds of record
     * compute parent-expression values the same way.
     */
    @Override
    public int getParentExpressionHeight() {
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

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPContent(String pContent) {
        this.pContent = pContent;
    }

    public void setPNickName(String pNickName) {
        this.pNickName = pNickName;
    }

    public void setPUserId(int pUserId) {
        this.pUserId = pUserId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setRootParentId(int rootParentId) {
        this.rootParentId = rootParentId;
    }

    public void setShareCommentId(int shareCommentId) {
        this.shareCommentId = shareCommentId;
    }

    public void setTuwenId(int tuwenId) {
        this.tuwenId = tuwenId;
    }

    public void setTuwenShare(TuwenShareBean tuwenShare) {
        this.tuwenShare = tuwenShare;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }


    /**
     * A single share of a post: the sharer's profile data, the share text and counters, and the
     * shared post as a MsgCommentTuwenBean. It is reached through getShareBean, and its post
     * through the outer getSubBean.
     */
    public static class TuwenShareBean implements IRecvComment.IShareDataBean {
        /**
         * Because an unset int is 0, a share whose status was never set reads as deleted.
         */
        public static final int STATUS_DELETED = 0;
        private int shareId;
        private int userId;
        private String nickName;
        private String photo;
        private int vip;
        private String gradeUrl;
        private String content;
        private int praiseNum;
        private String authInfo;
        private int authType;
        private long createTime;
        private String sharePublishTimeStr;
        private int tuwenId;
        /**
         * Same type as the tuwen field of TuwenCommentCommonResult, so getSubBean yields the same
         * kind of object for both comment kinds.
         */
        private MsgCommentTuwenBean tuwen;
        private int commentNum;
        private int relation;
        private int status;/*0. 删除*/

        public String getAuthInfo() {
            return authInfo;
        }

        public int getAuthType() {
            return authType;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getRelation() {
            return relation;
        }

        public int getShareId() {
            return shareId;
        }

        public String getSharePublishTimeStr() {
            return sharePublishTimeStr;
        }

        /**
         * Only member marked as overriding IShareDataBean; the comparison against STATUS_DELETED
         * is left to the caller.
         */
        @Override
        public int getStatus() {
            return status;
        }

        public MsgCommentTuwenBean getTuwen() {
            return tuwen;
        }

        public int getTuwenId() {
            return tuwenId;
        }

        public int getUserId() {
            return userId;
        }

        public int getVip() {
            return vip;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setShareId(int shareId) {
            this.shareId = shareId;
        }

        public void setSharePublishTimeStr(String sharePublishTimeStr) {
            this.sharePublishTimeStr = sharePublishTimeStr;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTuwen(MsgCommentTuwenBean tuwen) {
            this.tuwen = tuwen;
        }

        public void setTuwenId(int tuwenId) {
            this.tuwenId = tuwenId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

}
