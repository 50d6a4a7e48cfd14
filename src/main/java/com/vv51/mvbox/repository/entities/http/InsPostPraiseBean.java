/*
 * Holds one like on a post and serves it to the received-praise UI as both
 * IRecvPraise.UIDataSource and IRecvPraise.ISubDataBean, with getSubBean returning this same
 * object. The displayed name and photo are read from the nested userInfo. fillRemark can replace
 * that nickname with a RemarkService remark, so call it before getNickName for the remark to show.
 * Several interface members return constant null or zero. The nested author, target-user and user
 * beans only hold values.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import remark.RemarkService;

import optional.NullableChain;

public class InsPostPraiseBean implements IRecvPraise.UIDataSource, IRecvPraise.ISubDataBean {
    private int authorId;
    private AuthorInfoBean authorInfo;
    private String caption;
    private int commentCount;
    private String cover;
    private int insPostId;
    private int likeCount;
    private int likeType;
    private int postType;
    private int toUserId;
    /**
     * Separate holder for the liked user; fillRemark, getNickName and getPhoto never read it.
     */
    private ToUserInfoBean toUserInfo;
    private long userId;
    /**
     * May be null; then getNickName and getPhoto use their "" fallback and fillRemark skips the
     * write.
     */
    private UserInfoBean userInfo;

    /**
     * Looks up a remark keyed by userId as a decimal string, so 10086 becomes "10086". A null or
     * empty remark, or a missing userInfo, leaves every name unchanged.
     */
    public void fillRemark() {
        String remark = RemarkService.getInstance().getRemark("" + this.userId);
        // Both null and zero-length remarks fail this check, leaving the name as received.
        if (!TextUtils.isEmpty(remark)) {
            if (this.userInfo != null) {
                this.userInfo.setNickName(remark);
            }
        }
    }

    @Override
    public String getAuthInfo() {
        // Constant null, like getGradeUrl and getTextInfo; no field feeds them.
        return null;
    }

    @Override
    public int getAuthType() {
        // Constant 0, as are getPrivateUpload, getState and getVip.
        return 0;
    }

    @Override
    public String getGradeUrl() {
        return null;
    }

    @Override
    public int getPrivateUpload() {
        return 0;
    }

    @Override
    public IRecvPraise.IShareDataBean getShareBean() {
        // Always null, so callers get no share bean for a like.
        return null;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public IRecvPraise.ISubDataBean getSubBean() {
        // Returns this, so both interface views share one set of fields and any remark applied by
        // fillRemark.
        return this;
    }

    @Override
    public String getTextInfo() {
        return null;
    }

    @Override
    public int getVip() {
        return 0;
    }

    public int getAuthorId() {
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

    public String getCover() {
        return cover;
    }

    @Override
    public String getImageCover() {
        // Same cover field as getCover, exposed under the interface's name.
        return cover;
    }

    public int getInsPostId() {
        return insPostId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeType() {
        return likeType;
    }

    @Override
    public String getNickName() {
        // Reads the field once into a local so the chain works on a single reference.
        UserInfoBean userInfo = this.userInfo;
        // Reads the raw nickName field with "" as the orElse fallback; after fillRemark this is
        // the remark.
        return NullableChain.of(userInfo).map(bean -> bean.nickName).orElse("");
    }

    @Override
    public String getPhoto() {
        UserInfoBean userInfo = this.userInfo;
        // Same pattern as getNickName, for photo1.
        return NullableChain.of(userInfo).map(bean -> bean.photo1).orElse("");
    }

    public int getPostType() {
        return postType;
    }

    public int getToUserId() {
        return toUserId;
    }

    public ToUserInfoBean getToUserInfo() {
        return toUserInfo;
    }

    @Override
    public long getUserId() {
        // Key that fillRemark turns into the remark lookup string.
        return userId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setAuthorId(int authorId) {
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

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setInsPostId(int insPostId) {
        this.insPostId = insPostId;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserInfo(ToUserInfoBean toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class AuthorInfoBean {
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
     * Name and photo of the user who received the like; its userId is an int.
     */
    public static class ToUserInfoBean {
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
     * Backs getNickName and getPhoto. Its userId is an int, while the outer userId that drives
     * fillRemark is a long.
     */
    public static class UserInfoBean {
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
}
