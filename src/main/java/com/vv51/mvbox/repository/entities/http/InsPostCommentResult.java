/*
 * Holds one comment on a post and serves it to the received-comment UI through two interfaces at
 * once, IRecvComment.UIDataSource and IRecvComment.ISubDataBean, with getSubBean handing back this
 * same object. The displayed name and avatar come from the nested userInfo. fillRemark can
 * overwrite that nickname in place with a remark from RemarkService, so it must run before
 * getNickName for the remark to appear. Expression and decorated-text values are worked out by
 * passing this object to helper classes, while several interface members return fixed null or
 * zero. The nested beans only hold values for the author, the parent comment and the user.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import remark.RemarkService;

import optional.NullableChain;

public class InsPostCommentResult implements IRecvComment.UIDataSource, IRecvComment.ISubDataBean {
    private long authorId;
    private AuthorInfoBean authorInfo;
    private String caption;
    private int commentCount;
    private int commentId;
    private int commentType;
    private String content;
    private String cover;
    private long createTime;
    private int friendType;
    private int insPostId;
    private int likeCount;
    private int parentCommentId;
    /**
     * Flat copy of the replied-to comment's text and its user's name and photo; fillRemark never
     * touches its nickName.
     */
    private ParentInsPostCommentResultBean parentInsPostCommentResult;
    private int postType;
    private int replyCount;
    private long toUserId;
    private long updateTime;
    private long userId;
    /**
     * Source of getNickName and getPhoto; it may be null, in which case fillRemark does nothing
     * and both getters use their empty-string fallback.
     */
    private UserInfoBean userInfo;

    /**
     * Builds the lookup key by concatenating userId onto an empty string, so 10086 becomes
     * "10086". Only userInfo is rewritten; authorInfo and parentInsPostCommentResult keep the
     * names they were given. The change stays on this object, so getUserInfo().getNickName() also
     * returns the remark afterwards.
     */
    public void fillRemark() {
        String remark = RemarkService.getInstance().getRemark("" + this.userId);
        // TextUtils.isEmpty is true for both null and a zero-length string, so a missing remark
        // keeps the received nickname.
        if (!TextUtils.isEmpty(remark)) {
            if (this.userInfo != null) {
                this.userInfo.setNickName(remark);
            }
        }
    }

    @Override
    public String getDecTextInfo() {
        // Computed by DecTextInfoHelper from the whole object rather than read from a field, so
        // the result depends on whatever fields are set at call time.
        return DecTextInfoHelper.getDecTextInfo(this);
    }

    @Override
    public String getAuthInfo() {
        // Constant null, as are getGradeUrl and getTextInfo; no field feeds any of them.
        return null;
    }

    @Override
    public int getAuthType() {
        // Constant 0, like getRecordType, getVip, getState and getPrivateUpload below; none of
        // them reads a field.
        return 0;
    }

    @Override
    public String getGradeUrl() {
        return null;
    }

    @Override
    public int getRecordType() {
        return 0;
    }

    @Override
    public String getTextInfo() {
        return null;
    }

    @Override
    public int getVip() {
        return 0;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getPrivateUpload() {
        return 0;
    }

    @Override
    public IRecvComment.ISubDataBean getSubBean() {
        // Returns this same instance, so the sub-bean view and the UI data source share all state,
        // including a nickname set by fillRemark.
        return this;
    }

    @Override
    public IRecvComment.IShareDataBean getShareBean() {
        // Always null, so callers get no share bean for a comment.
        return null;
    }

    @Override
    public String getExpressionUrl() {
        // All six expression getters pass this object to ParentExpressionHelper and read no field
        // here directly.
        return ParentExpressionHelper.getExpressionUrl(this);
    }

    @Override
    public int getExpressionHeight() {
        return ParentExpressionHelper.getExpressionHeight(this);
    }

    @Override
    public int getExpressionWidth() {
        return ParentExpressionHelper.getExpressionWidth(this);
    }

    @Override
    public String getParentExpressionUrl() {
        return ParentExpressionHelper.getParentExpressionUrl(this);
    }

    @Override
    public int getParentExpressionHeight() {
        return ParentExpressionHelper.getParentExpressionHeight(this);
    }

    @Override
    public int getParentExpressionWidth() {
        return ParentExpressionHelper.getParentExpressionWidth(this);
    }

    public long getAuthorId() {
        return authorId;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public String getCaption() {
        return caption;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    @Override
    public String getContent() {
        return content;
    }
    @Override
    public long getCreateTime() {
        return createTime;
    }

    public String getCover() {
        return cover;
    }

    public int getFriendType() {
        return friendType;
    }

    /**
     * Returns the same cover field as getCover, under the interface's name.
     */
    @Override
    public String getImageCover() {
        return cover;
    }

    public int getInsPostId() {
        return insPostId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public String getNickName() {
        // Reads the field once into a local so the whole chain works on a single reference.
        UserInfoBean userInfo = this.userInfo;
        // Maps to the raw nickName field, not the getter, and gives "" as the orElse fallback;
        // after a successful fillRemark this returns the remark.
        return NullableChain.of(userInfo).map(bean -> bean.nickName).orElse("");
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public ParentInsPostCommentResultBean getParentInsPostCommentResult() {
        return parentInsPostCommentResult;
    }

    @Override
    public String getPhoto() {
        UserInfoBean userInfo = this.userInfo;
        // Same pattern as getNickName, but for the photo1 field.
        return NullableChain.of(userInfo).map(bean -> bean.photo1).orElse("");
    }

    public int getPostType() {
        return postType;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public long getToUserId() {
        return toUserId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public long getUserId() {
        // This is the value fillRemark turns into the remark lookup key.
        return userId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public void setInsPostId(int insPostId) {
        this.insPostId = insPostId;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setParentInsPostCommentResult(ParentInsPostCommentResultBean parentInsPostCommentResult) {
        this.parentInsPostCommentResult = parentInsPostCommentResult;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Post author's details; its userId is an int, while the other two nested beans use long.
     */
    public static class AuthorInfoBean {
        private String nickName;
        private String photo1;
        private String uname;
        private int userId;

        public String getNickName() {
            return nickName;
        }

        public String getPhoto1() {
            return photo1;
        }

        public String getUname() {
            return uname;
        }

        public int getUserId() {
            return userId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Snapshot of the comment being replied to, carrying its content as well as its user's names
     * and photo.
     */
    public static class ParentInsPostCommentResultBean {
        private String content;
        private String nickName;
        private String photo1;
        private String uname;
        private long userId;

        public String getContent() {
            return content;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto1() {
            return photo1;
        }

        public String getUname() {
            return uname;
        }

        public long getUserId() {
            return userId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Backs getNickName and getPhoto. Its nickName is the only field in this file that fillRemark
     * rewrites.
     */
    public static class UserInfoBean {
        private String nickName;
        private String photo1;
        private String uname;
        private long userId;

        public String getNickName() {
            return nickName;
        }

        public String getPhoto1() {
            return photo1;
        }

        public String getUname() {
            return uname;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * Also called by fillRemark with the remark text, replacing the received value.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
