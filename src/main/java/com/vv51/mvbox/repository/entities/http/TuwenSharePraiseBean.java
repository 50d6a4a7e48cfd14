/*
 * Holds one praise record on a shared item and exposes it through IRecvPraise.UIDataSource. Code
 * written against that interface reads the praising user's display fields. It also reaches two
 * nested objects: getShareBean returns the nested TuwenShareBean, and getSubBean goes one level
 * further to that bean's tuwen object. The nested bean keeps its own copies of user and share
 * fields, and nothing here keeps them in step with the outer ones. fillRemark may overwrite
 * nickName, and a later setNickName undoes that, so call fillRemark after the name is filled in.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import remark.RemarkService;

public class TuwenSharePraiseBean implements IRecvPraise.UIDataSource {
    private int authType;
    private String authInfo;
    private String gradeUrl;
    private int sharePraiseId;
    /**
     * Besides being a plain field, userId is the key that fillRemark turns into a string for the
     * remark lookup.
     */
    private int userId;
    private String nickName;
    private String photo;
    /**
     * Independent of tuwenShare.shareId; setting one does not change the other.
     */
    private int shareId;
    private int vip;
    /**
     * May stay null; getShareBean then returns null, and getSubBean checks for null before
     * reaching into the nested bean.
     */
    private TuwenShareBean tuwenShare;

    @Override
    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    @Override
    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    @Override
    public String getGradeUrl() {
        return gradeUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    @Override
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getSharePraiseId() {
        return sharePraiseId;
    }

    public void setSharePraiseId(int sharePraiseId) {
        this.sharePraiseId = sharePraiseId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public TuwenShareBean getTuwenShare() {
        return tuwenShare;
    }

    public void setTuwenShare(TuwenShareBean tuwenShare) {
        this.tuwenShare = tuwenShare;
    }

    /**
     * Returns the nested bean as is, with no copy and no null check; this works because
     * TuwenShareBean implements IRecvPraise.IShareDataBean.
     */
    @Override
    public IRecvPraise.IShareDataBean getShareBean() {
        return getTuwenShare();
    }

    /**
     * Null-safe two-level read: a null tuwenShare gives null, otherwise its tuwen field, which may
     * itself be null. For this to compile, MsgPraiseTuwenBean must be an IRecvPraise.ISubDataBean.
     */
    @Override
    public IRecvPraise.ISubDataBean getSubBean() {
        return getTuwenShare() == null ? null : getTuwenShare().getTuwen();
    }

    public void fillRemark() {
        // userId + "" gives the decimal text of the int, for example 10086 becomes "10086", which
        // is the lookup key.
        String name = RemarkService.getInstance().getRemark(userId + "");
        // TextUtils.isEmpty is true for null and for "", so a missing remark leaves the existing
        // nickName untouched.
        if (!TextUtils.isEmpty(name)) {
            setNickName(name);
        }
    }

    /**
     * Static nested bean for the shared item, so it can be created without an outer
     * TuwenSharePraiseBean instance.
     */
    public static class TuwenShareBean implements IRecvPraise.IShareDataBean {
        private int shareId;
        private int userId;
        private String sharePublishTimeStr;
        private int praiseNum;
        private long createTime;
        private String content;
        private int status;
        private String nickName;
        private int vip;
        private String authInfo;
        private int commentNum;
        private int authType;
        /**
         * Read by the outer getSubBean, which returns it as the ISubDataBean.
         */
        private MsgPraiseTuwenBean tuwen;
        private int relation;
        private String photo;
        private int tuwenId;

        public String getAuthInfo() {
            return authInfo;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        public int getShareId() {
            return shareId;
        }

        public void setShareId(int shareId) {
            this.shareId = shareId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getSharePublishTimeStr() {
            return sharePublishTimeStr;
        }

        public void setSharePublishTimeStr(String sharePublishTimeStr) {
            this.sharePublishTimeStr = sharePublishTimeStr;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public MsgPraiseTuwenBean getTuwen() {
            return tuwen;
        }

        public void setTuwen(MsgPraiseTuwenBean tuwen) {
            this.tuwen = tuwen;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getTuwenId() {
            return tuwenId;
        }

        public void setTuwenId(int tuwenId) {
            this.tuwenId = tuwenId;
        }
    }

}
