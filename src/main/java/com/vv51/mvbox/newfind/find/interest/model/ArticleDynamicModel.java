/*
 * Defines the article data a feed item must expose, as abstract getters that subclasses implement
 * over their wrapped data object, plus a few getters with fixed defaults. getSpaceVpianInfo builds
 * a SpaceVpianInfo snapshot from those getters on first use and caches it in this model. The
 * snapshot is a SpaceVpianInfoWrap, whose overridden setters also report the new value back to the
 * model through the on...Changed hooks. Changes made to auth status, like state, comment, share or
 * praise counts on the snapshot therefore reach the subclass.
 */
package com.vv51.mvbox.newfind.find.interest.model;

import com.alibaba.fastjson.JSONArray;
import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.repository.entities.SpaceVpianInfo;

import feedmodel.CareGroupTable;

public abstract class ArticleDynamicModel<T> extends CareGroupTable<T> {

    /**
     * Cached snapshot, created lazily by getSpaceVpianInfo and reused for the life of this model.
     */
    private SpaceVpianInfo spaceVpianInfo;

    public ArticleDynamicModel(T data) {
        super(data);
    }

    public abstract String getDynamicText();

    public abstract int getStatusCode();

    public abstract String getAuthorIcon();

    public abstract String getArticleUrl();

    public abstract long getLikeCount();

    public abstract int getLevel();

    public abstract long getShareCount();

    public abstract long getViewCount();

    public abstract long getCommentCount();

    public abstract long getRepostCount();

    public abstract int getSourceType();

    public abstract boolean isPraised();

    public abstract boolean isTopped();

    public abstract long getPraiseCount();

    public abstract boolean isDeleted();


    public abstract long getArticleId();

    public abstract String getArticleIdExt();

    public abstract long getUserId();

    public abstract long getCreateTime();

    public abstract String getArticleTitle();

    public abstract String getDocUrl();

    public abstract String getCoverPic();

    /**
     * Default top flag written into the snapshot; subclasses override when their data carries one.
     */
    public int getTopFlag(){
        return 0;
    }

    /**
     * Default auth status copied into the snapshot; subclasses override to supply the real value.
     */
    public int getAuthStatus(){
        return 2;
    }

    public abstract String getAuthor();

    /**
     * Returns null unless overridden, so callers must handle a missing array.
     */
    public JSONArray getExtraArray() {
        return null;
    }

    public abstract int getCheckStatus();

    public abstract int getUserLikeState();

    /**
     * Called by the wrapped snapshot whenever its like state is set, including once while the
     * snapshot is first filled.
     */
    public abstract void onUserLikeStateChanged(int newState);

    public abstract void onPraiseCountChanged(long newCount);

    public abstract void onShareCountChanged(long newCount);

    public abstract void onCommentCountChanged(long newCount);

    /**
     * No-op by default; the wrap calls it from setAuthStatus, so overriding it lets a subclass
     * keep its own auth status in step.
     */
    public void onAuthStatusChanged(int authStatus){

    }

    public String getExtraInfo() {
        return "";
    }

    public int getDefaultCount(){
        return 0;
    };

    public abstract boolean isVisible();

    public abstract boolean isEnabled();

    @Override
    public abstract AuthInfo getAuthInfo();

    @Override
    public abstract String getTitle();

    @Override
    public abstract String getSummary();

    @Override
    public abstract String getImageUrl();

    @Override
    public abstract String getExtraText();

    @Override
    public abstract int getType();

    /**
     * Fills the snapshot only when it is null, so later changes to the underlying data are not
     * copied in. Only changes made through the snapshot's setters flow back. The wrap's overridden
     * setters already fire the change hooks during this first fill, each with the value just read
     * from the getter.
     */
    public SpaceVpianInfo getSpaceVpianInfo() {
        if (spaceVpianInfo == null) {
            spaceVpianInfo = new SpaceVpianInfoWrap(this);
            spaceVpianInfo.setArticleId(getArticleId());
            spaceVpianInfo.setCheckstatus(getCheckStatus());

            // The snapshot setters take int, so these long counts are narrowed here.
            spaceVpianInfo.setCommentCount((int) getCommentCount());
            spaceVpianInfo.setShareCount((int) getShareCount());
            spaceVpianInfo.setPraiseCount((int) getPraiseCount());
            spaceVpianInfo.setUserLikeState(getUserLikeState());

            spaceVpianInfo.setUserId(getUserId());
            spaceVpianInfo.setAuthor(getAuthor());

            spaceVpianInfo.setArticleIdExt(getArticleIdExt());
            spaceVpianInfo.setArticleTitle(getArticleTitle());

            spaceVpianInfo.setDocUrl(getDocUrl());
            spaceVpianInfo.setCoverPic(getCoverPic());

            spaceVpianInfo.setTopFlag(getTopFlag());
            spaceVpianInfo.setAuthStatus(getAuthStatus());
        }
        return spaceVpianInfo;
    }

    /**
     * SpaceVpianInfo subclass that keeps a back reference to its owning model. Each overridden
     * setter stores the value first, then notifies the model.
     */
    public static class SpaceVpianInfoWrap extends SpaceVpianInfo {
        private static final long serialVersionUID = 1L;
        private ArticleDynamicModel<?> mModle = null;

        public SpaceVpianInfoWrap(ArticleDynamicModel<?> model) {
            mModle = model;
        }

        @Override
        public void setAuthStatus(int authStatus) {
            super.setAuthStatus(authStatus);
            // The super call runs first, so the model's hook sees the snapshot already updated.
            mModle.onAuthStatusChanged(authStatus);
        }

        @Override
        public void setUserLikeState(int userLikeState) {
            super.setUserLikeState(userLikeState);
            mModle.onUserLikeStateChanged(userLikeState);
        }

        @Override
        public void setCommentCount(int commentCount) {
            super.setCommentCount(commentCount);
            mModle.onCommentCountChanged(commentCount);
        }

        @Override
        public void setShareCount(int shareCount) {
            super.setShareCount(shareCount);
            mModle.onShareCountChanged(shareCount);
        }

        @Override
        public void setPraiseCount(int praiseCount) {
            super.setPraiseCount(praiseCount);
            mModle.onPraiseCountChanged(praiseCount);
        }

    }

}
