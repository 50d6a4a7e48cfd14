/*
 * Holds the data for a shared live broadcast shown in a chat message: the broadcaster's id, name
 * and avatar, the live id, type, title and description, up to three cover image URLs and some
 * share-specific text. Apart from getLiveShowPicture every method is a plain getter or setter. The
 * class exposes its covers through CoverImageUtil.ICoverImageUrl so that getLiveShowPicture can
 * hand the object itself to CoverImageUtil, and it falls back to the user image when no first
 * cover is set.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.CoverImageUtil;

/**
 * The interface lets CoverImageUtil read the cover URLs straight from this object through the
 * three overridden getters below.
 */
public class ShareChatMessageShareLive implements CoverImageUtil.ICoverImageUrl {
    private long userID;//话题用户id
    private int liveType;
    private long liveID;//直播的id
    private String description;//直播说明
    private String coverImgUrl;//第一张封面
    private String coverImgUrl2;//第二张封面
    private String coverImgUrl3;//第三张封面
    private String shareNewDescription;
    private String shareNewNickName;
    private String userImg;//用户图像
    private String title;//标题
    private String nickName;//用户昵称
    private int autoShareLive;

    public int getAutoShareLive() {
        return autoShareLive;
    }

    public void setAutoShareLive(int autoShareLive) {
        this.autoShareLive = autoShareLive;
    }

    @Override
    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    @Override
    public String getCoverImgUrl2() {
        return coverImgUrl2;
    }

    public void setCoverImgUrl2(String coverImgUrl2) {
        this.coverImgUrl2 = coverImgUrl2;
    }

    @Override
    public String getCoverImgUrl3() {
        return coverImgUrl3;
    }

    public void setCoverImgUrl3(String coverImgUrl3) {
        this.coverImgUrl3 = coverImgUrl3;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLiveID() {
        return liveID;
    }

    public void setLiveID(long liveID) {
        this.liveID = liveID;
    }

    /**
     * Chooses the picture by the first cover only. When coverImgUrl is non-empty, the URL comes
     * from CoverImageUtil.announceImageUrl with this object and 2. Otherwise userImg is returned
     * as is, and it may itself be null. For example, an empty coverImgUrl and a set userImg give
     * the user image even when coverImgUrl2 is filled.
     */
    public String getLiveShowPicture() {
        if (!StringUtils.isEmpty(getCoverImgUrl())) {
            return CoverImageUtil.announceImageUrl(this, 2);
        } else {
            return getUserImg();
        }
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShareNewDescription() {
        return shareNewDescription;
    }

    public void setShareNewDescription(String shareNewDescription) {
        this.shareNewDescription = shareNewDescription;
    }

    public String getShareNewNickName() {
        return shareNewNickName;
    }

    public void setShareNewNickName(String shareNewNickName) {
        this.shareNewNickName = shareNewNickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
