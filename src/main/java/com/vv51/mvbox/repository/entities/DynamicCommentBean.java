/*
 * Holds one top-level comment on a dynamic post: its author details, reply target, a list of
 * sub-comment replies and a separate reply total. create builds one from a
 * DynamicCommentReturnBean. addSubComment and removeSubComment then change the list and the total
 * together, while addMoreSubComment changes only the list. getRealAuthInfo and getSubComments fill
 * their fields on first use.
 */
package com.vv51.mvbox.repository.entities;

import androidx.annotation.NonNull;

import com.obleria.base.model.AuthInfo;

import java.util.ArrayList;
import java.util.List;

public class DynamicCommentBean extends BaseDynamicCommentBean {

    public static final transient int DEFAULT_SHOW_COUNT = 3;

    /**
     * 头像
     */
    private String photo;

    /**
     * 用户全部认证信息
     */
    private String authInfo;

    /**
     * 用户认证类型
     */
    private int authType;

    /**
     * vip
     */
    private int vip;

    /**
     * 回复对应用户id
     */
    private long toUserId;

    /**
     * 回复对应用户昵称
     */
    private String toUserNickName;

    /**
     * 回复总数。
     */
    private int subCommentsAmount;

    /**
     * 回复，子评论。
     */
    private List<DynamicSubCommentBean> subComments;

    /**
     * Cache for getRealAuthInfo. Being transient keeps it out of serialized forms that honor the
     * modifier, so after deserialization it is null and gets rebuilt on the next call.
     */
    private transient AuthInfo mAuthInfo;

    /**
     * Copies the id, share id, author, content, time, praise and expression fields. Photo, auth
     * and vip come from the getters of the returned bean. The reply target, sub-comment list and
     * reply total keep their defaults of 0, null and 0.
     */
    public static DynamicCommentBean create(DynamicCommentReturnBean result) {
        DynamicCommentBean dynamicCommentBean = new DynamicCommentBean();
        dynamicCommentBean.setCommentId(result.getCommentId());
        dynamicCommentBean.setShareCommentId(result.getShareCommentId());
        dynamicCommentBean.setUserId(result.getUserId());
        dynamicCommentBean.setPhoto(result.getPhoto());
        dynamicCommentBean.setNickName(result.getNickName());
        dynamicCommentBean.setAuthInfo(result.getAuthInfo());
        dynamicCommentBean.setAuthType(result.getAuthType());
        dynamicCommentBean.setVip(result.getVip());
        dynamicCommentBean.setContent(result.getContent());
        dynamicCommentBean.setCreateTime(result.getCreateTime());
        dynamicCommentBean.setCreateTimeStr(result.getCreateTimeStr());
        dynamicCommentBean.setPraiseNum(result.getPraiseNum());
        dynamicCommentBean.setExpressionName(result.getExpressionName());
        dynamicCommentBean.setExpressionUrl(result.getExpressionUrl());
        dynamicCommentBean.setExpressionWidth(result.getExpressionWidth());
        dynamicCommentBean.setExpressionHeight(result.getExpressionHeight());
        return dynamicCommentBean;
    }

    /**
     * Appends a page of replies at the end and ignores null or empty input. subCommentsAmount is
     * not touched, so it keeps the total as last set rather than following the list size.
     */
    public void addMoreSubComment(List<DynamicSubCommentBean> data) {
        if (data != null && !data.isEmpty()) {
            getSubComments().addAll(data);
        }
    }

    /**
     * Puts the new reply first and raises the total by one. For example, a total of 5 becomes 6
     * while the list grows by one entry.
     */
    public void addSubComment(DynamicSubCommentBean subCommentBean) {
        getSubComments().add(0, subCommentBean);
        subCommentsAmount++;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public int getAuthType() {
        return authType;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Built once, on the first call, from authInfo and authType. Calling setAuthInfo or
     * setAuthType afterwards does not change the cached object.
     */
    public AuthInfo getRealAuthInfo() {
        if (mAuthInfo == null) {
            mAuthInfo = new AuthInfo();
            mAuthInfo.setAuthInfo(authInfo);
            mAuthInfo.setAuthType(authType);
        }
        return mAuthInfo;
    }

    /**
     * Never returns null. A missing list is replaced by an empty ArrayList that is stored on the
     * bean, so adds made through the returned list stay on this bean.
     */
    @NonNull
    public List<DynamicSubCommentBean> getSubComments() {
        if (subComments == null) {
            subComments = new ArrayList<>();
        }
        return subComments;
    }

    public int getSubCommentsAmount() {
        return subCommentsAmount;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public int getVip() {
        return vip;
    }

    /**
     * index is a list position, not a comment id. An out-of-range index throws from remove before
     * the total is lowered, so in that case the count is unchanged.
     */
    public void removeSubComment(int index) {
        getSubComments().remove(index);
        subCommentsAmount--;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * A null list is allowed, since getSubComments recreates an empty one. The total is not
     * recomputed from the new list.
     */
    public void setSubComments(List<DynamicSubCommentBean> subComments) {
        this.subComments = subComments;
    }

    public void setSubCommentsAmount(int subCommentsAmount) {
        this.subCommentsAmount = subCommentsAmount;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
