/*
 * Carries one like on a small video and serves it to the received-praise list through
 * IRecvPraise's data source. The like* fields answer for the person who liked: nickname, photo,
 * vip, auth type and grade. The title, cover and isDefaultCoverPic fields supply the work's
 * picture and text line. fillRemark overwrites likeNickname in place, so it must run before
 * getNickName is read for a local remark to show.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import remark.RemarkService;

/**
 * One like on a small video, in the field names of the small-video comment result (title,
 * cover, isDefaultCoverPic) with the liker in like* fields as in the article like. It is its own
 * sub bean and has no share bean.
 */
public class VvSmartVideoLikeResult implements IRecvPraise.UIDataSource, IRecvPraise.ISubDataBean {
    /**
     * Key for the remark lookup in fillRemark; kept apart from authorId, which is what getUserId
     * hands out.
     */
    private long userID;
    private long authorId;
    private String likeNickname;
    private String likePhoto1;
    private int likeVip;
    private int likeAuthType;
    private String likeGradeUrl;
    /**
     * Handed to the data source as its private-upload value.
     */
    private int authState;
    private int state;
    private String title;
    private String cover;
    /**
     * The value 1 marks the cover as a default picture, which getImageCover then hides.
     */
    private int isDefaultCoverPic;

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

    public String getLikeNickname() {
        return likeNickname;
    }

    public void setLikeNickname(String likeNickname) {
        this.likeNickname = likeNickname;
    }

    public String getLikePhoto1() {
        return likePhoto1;
    }

    public void setLikePhoto1(String likePhoto1) {
        this.likePhoto1 = likePhoto1;
    }

    public int getLikeVip() {
        return likeVip;
    }

    public void setLikeVip(int likeVip) {
        this.likeVip = likeVip;
    }

    public int getLikeAuthType() {
        return likeAuthType;
    }

    public void setLikeAuthType(int likeAuthType) {
        this.likeAuthType = likeAuthType;
    }

    public String getLikeGradeUrl() {
        return likeGradeUrl;
    }

    public void setLikeGradeUrl(String likeGradeUrl) {
        this.likeGradeUrl = likeGradeUrl;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIsDefaultCoverPic() {
        return isDefaultCoverPic;
    }

    public void setIsDefaultCoverPic(int isDefaultCoverPic) {
        this.isDefaultCoverPic = isDefaultCoverPic;
    }

    /** Puts the local remark for the liker (userID) in place of the nickname when there is one. */
    public void fillRemark() {
        // Appending "" turns the id into the string key the remark service takes, e.g. 1024
        // becomes "1024".
        String remark = RemarkService.getInstance().getRemark(userID + "");
        // A null or empty remark leaves the nickname as it was. A set remark replaces
        // likeNickname, so getNickName and getLikeNickname both return it from then on, and a
        // second call changes nothing more.
        if (!TextUtils.isEmpty(remark)) {
            setLikeNickname(remark);
        }
    }

    @Override
    public IRecvPraise.ISubDataBean getSubBean() {
        return this;
    }

    @Override
    public IRecvPraise.IShareDataBean getShareBean() {
        return null;
    }

    @Override
    public String getImageCover() {
        // The value 1 yields an empty string, so callers get no cover address for a default
        // picture. Any other value, 0 included, passes cover through, even when it is null.
        return isDefaultCoverPic == 1 ? "" : cover;
    }

    @Override
    public String getTextInfo() {
        // A null or empty title falls back to the min_video string resource, so the text line is
        // filled even for an untitled video.
        if (StringUtils.isEmpty(title)) {
            return ResourceUtil.getString(R.string.min_video);
        }
        return title;
    }

    @Override
    public String getNickName() {
        return likeNickname;
    }

    @Override
    public String getPhoto() {
        return likePhoto1;
    }

    @Override
    public int getVip() {
        return likeVip;
    }

    @Override
    public int getAuthType() {
        return likeAuthType;
    }

    @Override
    public String getAuthInfo() {
        // A like carries no auth info; an empty string, not null, is returned.
        return "";
    }

    @Override
    public String getGradeUrl() {
        return likeGradeUrl;
    }

    @Override
    public int getPrivateUpload() {
        // authState stands in as the private-upload flag the data source asks for.
        return authState;
    }

    /** The work's author, not the liker. */
    @Override
    public long getUserId() {
        return authorId;
    }
}
