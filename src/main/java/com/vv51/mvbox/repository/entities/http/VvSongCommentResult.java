/*
 * Carries one comment on a song work and serves it to the received-comment list through
 * IRecvComment's data source. The comment* fields answer who wrote it. Content, createtime and the
 * expression* fields describe the comment itself, and songName with coverPic describe the work.
 * Parent-expression values and the decorated text are not stored; helpers compute them from this
 * same object on each call, so they see whatever the setters last put in. userID is not what
 * getUserId returns.
 */
package com.vv51.mvbox.repository.entities.http;

/**
 * One comment on a song work, in the field names of the video comment results (comment* for the
 * commenter, createtime, expression*, authState, state) with the work's songName and coverPic.
 * It is its own sub bean and has no share bean.
 */
public class VvSongCommentResult implements IRecvComment.UIDataSource, IRecvComment.ISubDataBean {
    private long userID;
    private long authorId;
    private String commentNickname;
    private String commentPhoto1;
    private int commentVip;
    private int commentAuthType;
    private String commentGradeUrl;
    private String content;
    /**
     * Read by both getCreatetime and the data source's getCreateTime, which differ only in letter
     * case.
     */
    private long createtime;
    /**
     * This address and the width and height below describe an expression image in the comment,
     * exposed through the data source's getExpression* methods.
     */
    private String expressionUrl;
    private int expressionWidth;
    private int expressionHeight;
    private String songName;
    private String coverPic;
    private int authState;
    /**
     * Returned through the data source's getState.
     */
    private int state;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getCommentNickname() {
        return commentNickname;
    }

    public void setCommentNickname(String commentNickname) {
        this.commentNickname = commentNickname;
    }

    public String getCommentPhoto1() {
        return commentPhoto1;
    }

    public void setCommentPhoto1(String commentPhoto1) {
        this.commentPhoto1 = commentPhoto1;
    }

    public int getCommentVip() {
        return commentVip;
    }

    public void setCommentVip(int commentVip) {
        this.commentVip = commentVip;
    }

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

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    @Override
    public String getExpressionUrl() {
        return expressionUrl;
    }

    public void setExpressionUrl(String expressionUrl) {
        this.expressionUrl = expressionUrl;
    }

    @Override
    public int getExpressionWidth() {
        return expressionWidth;
    }

    public void setExpressionWidth(int expressionWidth) {
        this.expressionWidth = expressionWidth;
    }

    @Override
    public int getExpressionHeight() {
        return expressionHeight;
    }

    public void setExpressionHeight(int expressionHeight) {
        this.expressionHeight = expressionHeight;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    @Override
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String getNickName() {
        return commentNickname;
    }

    @Override
    public String getPhoto() {
        return commentPhoto1;
    }

    @Override
    public int getVip() {
        return commentVip;
    }

    @Override
    public int getAuthType() {
        return commentAuthType;
    }

    @Override
    public String getAuthInfo() {
        // A comment here carries no auth info; an empty string, not null, is returned.
        return "";
    }

    @Override
    public String getGradeUrl() {
        return commentGradeUrl;
    }

    @Override
    public long getCreateTime() {
        // Same value as getCreatetime, under the name the data source expects.
        return createtime;
    }

    @Override
    public int getRecordType() {
        // A fixed -1, since this result has no record-type field; each song comment reports the
        // same value.
        return -1;
    }

    @Override
    public String getParentExpressionUrl() {
        // Computed by ParentExpressionHelper from this object rather than stored. The width and
        // height below work the same way, so all three follow the current field values.
        return ParentExpressionHelper.getParentExpressionUrl(this);
    }

    @Override
    public int getParentExpressionWidth() {
        return ParentExpressionHelper.getParentExpressionWidth(this);
    }

    @Override
    public int getParentExpressionHeight() {
        return ParentExpressionHelper.getParentExpressionHeight(this);
    }

    @Override
    public IRecvComment.IShareDataBean getShareBean() {
        return null;
    }

    @Override
    public IRecvComment.ISubDataBean getSubBean() {
        return this;
    }

    @Override
    public String getImageCover() {
        // coverPic is passed through as is, with no default-cover check like the one the
        // small-video like result makes.
        return coverPic;
    }

    @Override
    public String getTextInfo() {
        // The song's name is the text line, and a null or empty name gets no fallback text.
        return songName;
    }

    @Override
    public String getDecTextInfo() {
        // Worked out by DecTextInfoHelper from this object on each call, not cached.
        return DecTextInfoHelper.getDecTextInfo(this);
    }

    @Override
    public int getPrivateUpload() {
        // authState stands in as the private-upload flag.
        return authState;
    }

    /** The work's author, not the commenter. */
    @Override
    public long getUserId() {
        return authorId;
    }
}
