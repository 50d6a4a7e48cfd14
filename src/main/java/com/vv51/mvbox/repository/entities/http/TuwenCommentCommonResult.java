/*
 * Holds one comment record on a post and serves it to the comment list through
 * IRecvComment.UIDataSource. Besides the comment itself, it carries the comment it replies to
 * (pNickName, pContent, pUserId) and the post as a MsgCommentTuwenBean. fillRemark overwrites the
 * stored nicknames with locally saved remarks, so it should run after the fields are filled and
 * before the names are shown. The three parent-expression getters do not read fields here: each
 * passes this object to ParentExpressionHelper. getShareBean always returns null, and the post is
 * exposed only through getSubBean.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import remark.RemarkService;

public class TuwenCommentCommonResult implements IRecvComment.UIDataSource {
    /**
     * Values for recordType and pRecordType: 1 for a comment and 2 for a share.
     */
    public static final int RECORD_TYPE_COMMENT = 1;
    public static final int RECORD_TYPE_SHARE = 2;
    /**
     * Values for replyType; no constant is declared for 1.
     */
    public static final int REPLY_TYPE_NORMAL = 0;
    public static final int REPLY_TYPE_PRAISE = 2;
    public static final int REPLY_TYPE_SHARE = 3;


    private long commentId;
    private long parentId;
    private long rootParentId;
    private long tuwenId;
    private String photo;
    private int vip;
    private String gradeUrl;
    private String nickName;
    private long userId;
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
     * Fields starting with p describe the parent comment being replied to, and they are used by
     * fillRemark and ParentExpressionHelper.
     */
    private String pNickName;
    private String pContent;
    private long pUserId;
    private int recordType;
    private int replyType;
    private int pRecordType;
    private MsgCommentTuwenBean tuwen;

    /**
     * Looks up the remark by the user id turned into a decimal string, e.g. userId 12345 becomes
     * "12345". A null or empty remark leaves the nickname unchanged, since TextUtils.isEmpty is
     * true for both. The commenter and the parent author are looked up separately. An unset
     * pUserId is looked up as "0". Calling the method again writes the same remarks, so repeat
     * calls do not change the result.
     */
    public void fillRemark() {
        String remark = RemarkService.getInstance().getRemark(userId + "");
        if (!TextUtils.isEmpty(remark)) {
            setNickName(remark);
        }
        String remark_p = RemarkService.getInstance().getRemark(pUserId + "");
        if (!TextUtils.isEmpty(remark_p)) {
            setpNickName(remark_p);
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

    public long getCommentId() {
        return commentId;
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

    public long getParentId() {
        return parentId;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    public int getReplyType() {
        return replyType;
    }

    public long getRootParentId() {
        return rootParentId;
    }

    /**
     * A plain comment has no share record, so the list receives null here.
     * TuwenShareCommentCommonResult returns a real share in the same place.
     */
    @Override
    public IRecvComment.IShareDataBean getShareBean() {
        return null;
    }

    /**
     * Returns the stored post bean directly; it is null until setTuwen has been called.
     */
    @Override
    public IRecvComment.ISubDataBean getSubBean() {
        return getTuwen();
    }

    public MsgCommentTuwenBean getTuwen() {
        return tuwen;
    }

    public long getTuwenId() {
        return tuwenId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public int getVip() {
        return vip;
    }

    /**
     * Passes this whole object to the helper, which therefore sees the parent fields as they are
     * at call time.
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

    public String getpContent() {
        return pContent;
    }

    public String getpNickName() {
        return pNickName;
    }

    public int getpRecordType() {
        return pRecordType;
    }

    public long getpUserId() {
        return pUserId;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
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

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public void setTuwen(MsgCommentTuwenBean tuwen) {
        this.tuwen = tuwen;
    }

    public void setTuwenId(long tuwenId) {
        this.tuwenId = tuwenId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setpContent(String pContent) {
        this.pContent = pContent;
    }

    public void setpNickName(String pNickName) {
        this.pNickName = pNickName;
    }

    public void setpRecordType(int pRecordType) {
        this.pRecordType = pRecordType;
    }

    public void setpUserId(long pUserId) {
        this.pUserId = pUserId;
    }
}
